package com.netflix.games.metrics

import com.netflix.games.Outcome

/**
 * A part of the SDK that reports API metrics under its tag.
 */
interface ApiMetricsReporter {
    val metrics: ApiMetrics
    val tag: String

    /** The forms the messaging clients call (their Metrics/Loggable): a trace line under [tag]. */
    fun logD(message: String) = metrics.debug(tag, message)

    fun info(message: String) = metrics.debug(tag, message)

    /** Traces the outcome of a call, its error included. */
    fun logResult(result: Outcome<*, *>) = metrics.debug(tag, "result: $result")

    /** Traces the outcome only when it failed. */
    fun logFailure(result: Outcome<*, *>) {
        if (result is Outcome.Failure<*>) metrics.debug(tag, "failure: ${result.error}")
    }
}
