package com.netflix.depp.impl.visibility

import kotlinx.coroutines.flow.SharedFlow

/**
 * Emits on [events] each key handed to [onEvent] once its item is seen.
 */
interface MetricsSource {
    val events: SharedFlow<Any>

    suspend fun onEvent(event: Any)
}

/** The modifiers name the source and its list implementation so. */
typealias MetricSource = MetricsSource
internal typealias VisibilityTracker = LazyListMetricsSource
