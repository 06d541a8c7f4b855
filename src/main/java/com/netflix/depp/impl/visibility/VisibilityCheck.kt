package com.netflix.depp.impl.visibility

import androidx.compose.foundation.lazy.LazyListState

/**
 * Decides whether the list item keyed [item] counts as seen.
 */
interface VisibilityCheck {
    suspend fun isVisible(lazyListState: LazyListState, item: Any): Boolean
}

/** The list sources name their checks handlers. */
typealias LazyListHandler = VisibilityCheck
