package com.netflix.games.metrics

/**
 * The metrics of the SDK's public API calls, handed to the API implementations by their factory.
 */
interface ApiMetrics {
    /** Writes one line of the API's trace under the caller's tag (messaging's MetricsLogger.debug). */
    fun debug(tag: String, message: String) {
        com.netflix.mediaclient.Log.d(tag, message)
    }
}
