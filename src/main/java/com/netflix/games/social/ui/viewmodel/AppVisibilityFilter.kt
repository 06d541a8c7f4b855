package com.netflix.games.social.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops true values; the wrapped collector gets one emit per false value received.
 */
internal class AppVisibilityFilter(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) { // only forward false values, i.e. the app went to the background
            collector.emit(value)
        }
    }
}
