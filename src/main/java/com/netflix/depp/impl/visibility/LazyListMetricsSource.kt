package com.netflix.depp.impl.visibility

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * Emits each event key once an item with that key is found among the visible items of the list.
 */
internal class LazyListMetricsSource(
    private val listState: LazyListState,
    handlers: Set<LazyListHandler>,
) : MetricsSource {
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    override val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    /**
     * Keys already emitted. Each key is emitted at most once for the life of this source.
     */
    private val added: MutableSet<Any> = ConcurrentHashMap.newKeySet()
    private val addedSnapshot = added.toSet()
    private val handlers: MutableSet<LazyListHandler> = handlers.toMutableSet()

    override suspend fun onEvent(event: Any) = withContext(Dispatchers.Default) {
        // If it was already added, we don't do anything
        if (event in added) return@withContext

        var items = listState.layoutInfo.visibleItemsInfo

        // With handlers, visible items are kept only if a handler accepts this event; otherwise all visible items are used
        if (handlers.isNotEmpty()) {
            // The handler check ignores the item, so this keeps either every visible item or none.
            items = items.filter { item ->
                // Find at least one handler that handles this event
                handlers.any { handler ->
                    handler.isVisible(listState, event)
                }
            }
        }

        val found = items.find {
            // Find the visible item whose key is the event
            it.key == event
        }

        // Without a match nothing is recorded, so the same event can succeed on a later call.
        if (found != null && added.add(event)) {
            mutableEvents.emit(event)
        }
    }
}
