/*
 * Checks whether a lazy-list item, matched by key, has at least the threshold fraction of its size
 * inside the viewport; an item that is not currently laid out counts as not visible.
 */
package com.netflix.depp.impl.visibility

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max

class ItemVisibility(private val threshold: Float = .5f) : VisibilityCheck {
    override suspend fun isVisible(lazyListState: LazyListState, item: Any): Boolean {
        val info = lazyListState.layoutInfo
        val visibility = info.visibleItemsInfo.find {
            it.key == item
        } ?: return false
        val diffStart = (info.viewportStartOffset - visibility.offset)
            .coerceAtLeast(0)
        val diffEnd = ((visibility.offset + visibility.size) - info.viewportEndOffset)
            .coerceAtLeast(0)
        // For example, size 100 at offset -30 with viewport start 0 hides 30 pixels, so 0.7 is
        // visible.
        val hiddenSize = diffStart + diffEnd
        val percentageVisible = 1f - max(0f, hiddenSize.toFloat()) / visibility.size
        return percentageVisible >= threshold
    }

    companion object
}
