package com.netflix.games.social.ui.d

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only allowing emitting if the value is true
 */
internal class FilteringCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are dropped and never reach the downstream collector.
        if (value) {
            downstream.emit(value)
        }
    }
}
