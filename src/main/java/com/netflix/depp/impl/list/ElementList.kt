package com.netflix.depp.impl.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.apollographql.apollo3.api.w_2
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.ServerElement
import com.netflix.depp.impl.pagination.ScrollToEndEffect

/**
 * Watches the list that shows [metrics] and asks for more once it is scrolled to its end.
 */
object ElementList {
    @Composable
    fun <T : w_2> render(context: RenderContext, metrics: ServerElement<T>, state: LazyListState) {
        @Suppress("UNCHECKED_CAST")
        ScrollToEndEffect(context, metrics as ServerElement<w_2>, state)
    }
}
