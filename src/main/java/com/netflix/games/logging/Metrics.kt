package com.netflix.games.logging

import com.netflix.games.metrics.ApiMetrics

/**
 * The metrics that the notifications factory hands to every part it builds: the API metrics of the
 * stores and services, and the [Logger] of the client. Each log line goes to the API trace.
 */
interface Metrics : ApiMetrics, Logger {
    override fun debug(tag: String, message: () -> String) = debug(tag, message())

    override fun info(tag: String, message: () -> String) = debug(tag, message())

    override fun warn(tag: String, message: () -> String) = debug(tag, message())

    override fun error(tag: String, message: () -> String) = debug(tag, message())
}
