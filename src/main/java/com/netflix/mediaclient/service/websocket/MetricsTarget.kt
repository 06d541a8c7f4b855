package com.netflix.mediaclient.service.websocket

/**
 * A receiver of the push channel's metrics events (MetricsGroup fans them out to several).
 */
interface MetricsTarget {
    /** Handles what it has collected. */
    fun process()

    /** Whether this target takes events of [type]. */
    fun accepts(type: String): Boolean

    fun dispatch(event: MetricsEvents.Event)

    /** Sends what it holds; true when something was sent. */
    fun flush(): Boolean
}

/** The push channel's metrics events. */
object MetricsEvents {
    /** One event. */
    interface Event
}
