package com.netflix.games.social.d

import kotlinx.coroutines.flow.FlowCollector

class GroupByCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<List<NotificationItem>> {
    /**
     * A batch with 2 invites and 1 accepted emits twice.
     */
    override suspend fun emit(value: List<NotificationItem>) {
        // One signal per notification type present in the batch
        value.groupBy { it.type }.forEach { group ->
            downstream.emit(Unit)
        }

    }
}
