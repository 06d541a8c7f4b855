/*
 * Watches a lazy list's scroll position and, once the user nears its end, asks the handler to load
 * more. ScrollToEndEffect derives an end marker from the list state and streams its changes into
 * ScrollToEndCollector, which reports ScrollToEnd only when findMatch finds a page or section that
 * can still load.
 */
package com.netflix.depp.impl.pagination

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalInspectionMode

import com.apollographql.apollo3.api.w_2
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.api.UiModel
import com.netflix.depp.impl.pinot.util.BatteryMetricsCheck
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Finds the first page or section that can load more, searching nested entries
 * before their parent. Returns null when none can.
 */
fun findMatch(w: w_2?): w_2? {
    // Nested section matches are returned before the page itself.
    if (w is PinotPageFragment) {
        w.sections?.edges?.forEach {
            findMatch(it.edgeData.node?.helper)?.let {
                return it
            }
        }
        if (w.sections?.pageInfo?.hasNextPage == true)
            return w
        return null
    }
    return if (w is PinotSectionFragment)
        when (w.__typename) {
            "PinotListSection" -> {
                val metric =
                    w.pinotListSection?.battery?.metric?.edges
                metric?.forEach {
                    findMatch(it.node?.entity)?.let {
                        return it
                    }
                }
                // Fewer loaded edges than the total count means more remain, e.g. 5 edges of 12
                // returns this section; a missing total counts as 0 and never matches.
                return if ((w.pinotListSection?.battery?.metric?.edges?.size
                        ?: 0) < (w.pinotListSection?.battery?.metric?.totalCount
                        ?: 0)
                ) {
                    return w
                } else null
            }
            "PinotCarouselSection" -> {
                val metric = w.pinotCarouselSection
                // Carousels skip nested search; BatteryMetricsCheck decides.
                return if (BatteryMetricsCheck.isIncomplete(metric?.entities))
                    w
                else null
            }
            "PinotGallerySection" -> {
                val metric = w.pinotGallerySection?.entities?.metrics?.edges
                metric?.forEach {
                    findMatch(it.node?.entity)?.let {
                        return it
                    }
                }
                // Same edges-versus-total rule as list sections.
                return if ((w.pinotGallerySection?.entities?.metrics?.edges?.size
                        ?: 0) < (w.pinotGallerySection?.entities?.metrics?.totalCount
                        ?: 0)
                ) {
                    return w
                } else null
            }
            else -> {
                null
            }
        }
    else null
}

@Composable
fun ScrollToEndEffect(
    handler: UiEventHandler,
    metrics: UiModel<w_2>,
    state: LazyListState,
    threshold: Int = 2
) {
    val isPreview = LocalInspectionMode.current
    // Preview rendering sets up no scroll watching.
    if (isPreview) return

    // Rebuilt when metrics change, which restarts the effect keyed on it.
    val endIndex = remember(metrics) {
        derivedStateOf { state.scrollEndIndex(threshold) }
    }

    LaunchedEffect(endIndex) {
        // Dropping the first value avoids firing on start; distinct filtering makes, e.g., staying
        // at 10 fire once, while a grown total can fire again.
        snapshotFlow { endIndex.value }
                .drop(1)
                .distinctUntilChanged()
            .collect(ScrollToEndCollector(metrics, handler))
    }
}

/** Total item count once the last visible item is within [threshold] of the end, else null. */
private fun LazyListState.scrollEndIndex(threshold: Int): Int? {
    val layout = layoutInfo
    val visibleItems = layout.visibleItemsInfo
    // With nothing visible, -threshold keeps the test false for any positive total.
    val lastVisibleItemIndex = visibleItems.lastOrNull()?.index ?: -threshold
    val totalItemsCount = layout.totalItemsCount
    // With threshold 2 and 10 items, last visible index 9 gives 10; index 8 gives null.
    return if (totalItemsCount > 0 &&
        lastVisibleItemIndex > (totalItemsCount - threshold)
    )
        totalItemsCount
    else null
}
