/*
 * Reports a ScrollToEnd event for the model whenever a scroll signal arrives and findMatch finds
 * content that can load more.
 */
package com.netflix.depp.impl.pagination

import com.apollographql.apollo3.api.w_2
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.api.UiModel
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToEndCollector(
    private val metrics: UiModel<w_2>,
    private val handler: UiEventHandler
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // The emitted value itself is unused.
        findMatch(metrics.data)?.let {
            handler.onSystemEvent.invoke(UiEvent(metrics, UiEvent.InteractionKind.ScrollToEnd))
        }
    }
}
