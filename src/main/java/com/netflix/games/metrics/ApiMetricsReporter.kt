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

    /** The form the profile clients call (their Loggable/MetricsApi). */
    fun log(message: String) = metrics.debug(tag, message)

    /** Hands the result back as it is, its error traced (the access client's form). */
    fun <T> reportResult(result: com.netflix.games.NetflixResult<T>): com.netflix.games.NetflixResult<T> = result.also { r ->
        r.error?.let { metrics.debug(tag, "error: ${it.code} ${it.message}") }
    }

    /** The same, as the profiles client writes it. */
    fun <T> com.netflix.games.NetflixResult<T>.wrap(): com.netflix.games.NetflixResult<T> = reportResult(this)

    /** Traces the outcome of a call, its error included. */
    fun logResult(result: Outcome<*, *>) = metrics.debug(tag, "result: $result")

    /** Traces the outcome only when it failed. */
    fun logFailure(result: Outcome<*, *>) {
        if (result is Outcome.Failure<*>) metrics.debug(tag, "failure: ${result.error}")
    }
}
