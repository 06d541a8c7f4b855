/*
 * Draws a row of equal-width chips, one per title, that act as tabs for a pager. The chip at index
 * i scrolls to page i, so the order of the titles must match the order of the pages. Each chip's
 * selected flag reads pagerState.currentPage, so the highlight follows swipes as well as taps.
 */
package com.netflix.games.social.ui.components.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton as Chip
import com.netflix.hawkins.consumer.component.button.ButtonStyle as ChipVariant
import kotlinx.coroutines.launch

@Composable
fun PagerMetrics(
    pagerState: PagerState,
    titles: List<String>,
    modifier: Modifier = Modifier,
) {
    // animateScrollToPage suspends, so each tap launches it in a scope tied to this composable,
    // which is cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    fun scrollToPage(page: Int) {
        coroutineScope.launch { pagerState.animateScrollToPage(page) }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on every chip splits the width left after the 8 dp gaps equally, so three
        // titles each get a third of it.
        titles.forEachIndexed { index, metric ->
            Chip(
                modifier = Modifier.weight(1f),
                onClick = { scrollToPage(index) },
                style = ChipVariant.Border,
                selected = pagerState.currentPage == index,
                text = metric,
            )
        }
    }
}
