/*
 * Builds the top bars for social screens: a titled header with a centered logo, a header that adds
 * a subtitle and pager tabs, and a plain title bar with an optional back-to-game action. The first
 * two wrap their content in FadeRow, which fades a black backdrop in and out as `visible` changes
 * and reports the measured content height through onHeightChanged, so the caller can offset
 * content below the bar. FadeSurface does the same with a Box instead of a centered Column. Every
 * back button sends BaseUiEvent.NavigationBack to the given handler.
 */
package com.netflix.games.social.ui.components.header

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.components.pager.PagerMetrics as PagerTabs
import com.netflix.games.social.ui.components.topbar.TopBarComposables
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.TypeRole as Typography
import com.netflix.mediaclient.ui.common.compose.BackToGameButton
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.nfgsdk.R

/**
 * onHeightChanged is called from two places here: once by FadeRow's Column and once by the
 * TopAppBar's own layout modifier. The caller may therefore receive more than one height per
 * measure pass.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HeaderBar(visible: Boolean, handler: UiEventHandler, modifier: Modifier = Modifier, title: String? = null, onHeightChanged: ((Int) -> Unit)? = null) {
    FadeRow(visible, onHeightChanged, modifier) {
        TopAppBar(
            title = {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // A null title shows as empty text. Its weight of 1 is matched by the Spacer
                    // two lines down, so the logo sits between two equal flexible gaps.
                    Text(text = title ?: "", modifier = Modifier.weight(1f), style = Typography.Title)
                    Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_logo_netflix_games), contentDescription = null, modifier = Modifier.height(31.dp), contentScale = ContentScale.FillHeight)
                    Spacer(modifier = Modifier.weight(1f))
                    // This Spacer reserves fixed room at the end of the row, sized at least to the
                    // minimum interactive size and to 40dp. The weighted gaps then split only the
                    // width that is left.
                    Spacer(modifier = Modifier.minimumInteractiveComponentSize().size(40.dp))
                }
            },
            // Reports the measured height to the caller
            modifier = Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // This runs on every measure pass, not only when the height changes, so the
                // callback can see the same value repeatedly.
                onHeightChanged?.invoke(placeable.height)
                layout(placeable.width, placeable.height) {
                    // The child is placed at the origin with its own size. The modifier only
                    // observes the height and does not move or resize the bar.
                    placeable.place(0, 0)
                }
            },
            navigationIcon = {
                IconButton(onClick = { handler.onUiEvent(BaseUiEvent.NavigationBack) }, content = TopBarComposables.backArrowIcon)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
    }
}

/**
 * onHeightChanged is required here. The reported height covers the app bar, the optional subtitle
 * and the tabs together.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PagerHeaderBar(visible: Boolean, handler: UiEventHandler, pagerState: PagerState, tabs: List<String>, modifier: Modifier = Modifier, subtitle: String? = null, onHeightChanged: (Int) -> Unit) {
    FadeRow(visible, onHeightChanged, modifier) {
        CenterAlignedTopAppBar(
            title = TopBarComposables.logoImage,
            navigationIcon = {
                IconButton(onClick = { handler.onUiEvent(BaseUiEvent.NavigationBack) }, content = TopBarComposables.backArrowIconSet)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
        // Only null skips the subtitle. An empty string still adds a Text to the column.
        if (subtitle != null) {
            Text(text = subtitle, style = Typography.HeadlineSmall)
        }
        PagerTabs(pagerState, tabs, Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp))
    }
}

@Composable
fun FadeSurface(visible: Boolean, onHeightChanged: ((Int) -> Unit)?, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Alpha moves linearly over 300 ms between 0 and 0.8. For example, hiding from fully shown
    // reaches 0.4 after about 150 ms. Only the backdrop fades, because the content is drawn on top
    // of it and the Surface color is transparent.
    val alpha by animateFloatAsState(targetValue = if (visible) 0.8f else 0f, animationSpec = tween(durationMillis = 300, easing = LinearEasing))
    Surface(modifier = modifier.drawBehind { drawFade(alpha, this) }, color = Color.Transparent) {
        Box(
            // Reports the measured height to the caller
            modifier = Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // This reports the Box's measured height, which is the height of the content.
                onHeightChanged?.invoke(placeable.height)
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
        ) { content() }
    }
}

@Composable
private fun FadeRow(visible: Boolean, onHeightChanged: ((Int) -> Unit)?, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // This works the same way as FadeSurface: alpha is animated linearly over 300 ms between 0 and
    // 0.8.
    val alpha by animateFloatAsState(targetValue = if (visible) 0.8f else 0f, animationSpec = tween(durationMillis = 300, easing = LinearEasing))
    Surface(modifier = modifier.drawBehind { drawFade(alpha, this) }, color = Color.Transparent) {
        Column(
            // Reports the measured height to the caller
            modifier = Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The reported height is the Column's measured height, which stacks all children
                // of the content vertically.
                onHeightChanged?.invoke(placeable.height)
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) { content() }
    }
}

/**
 * Unlike the headers above, this bar has no fade and reports no height. A null title leaves the
 * title slot empty, and a non-null title is limited to one line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleTopBar(title: String?, handler: UiEventHandler, modifier: Modifier = Modifier, showBackToGame: Boolean = false) {
    CenterAlignedTopAppBar(
        title = {
            if (title != null) {
                Text(text = title, style = Typography.Title, maxLines = 1)
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { handler.onUiEvent(BaseUiEvent.NavigationBack) }, content = TopBarComposables.backArrowIconPut)
        },
        actions = {
            if (showBackToGame) {
                // The 8dp end padding keeps the button away from the bar's trailing edge.
                BackToGameButton(handler, Modifier.padding(end = 8.dp))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

/**
 * Fills the whole draw area of the scope with black at the given alpha. At alpha 0 nothing is
 * visible.
 */
private fun drawFade(alpha: Float, scope: DrawScope) {
    scope.drawRect(Color.Black.copy(alpha = alpha))
}
