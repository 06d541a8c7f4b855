/*
 * Gives implementers helpers that write to metrics under their single metricName. The logFailure
 * overloads record only when a result or set carries an error, then return the input unchanged so
 * they can sit in a call chain.
 */
package com.netflix.games.metrics

import com.netflix.games.Error
import com.netflix.games.GameSet
import com.netflix.games.NetflixResult

interface MetricLogger {
    val metrics: MetricsSink
    val metricName: String

    fun recordMetric(value: String) = metrics.record(metricName, value)

    fun <T> logFailure(result: NetflixResult<T>, metric: (Error) -> String = Any::toString) =
        result.also { r -> if (r.error != null) metrics.record(metricName) { metric(r.error!!) } }

    fun <A, X : Any> logFailure(
        set: GameSet<A, X>,
        metric: (X) -> String = Any::toString
    ): GameSet<A, X> = when (set) {
        is GameSet.Failed<*> -> {
            // The error is wrapped in a lambda, so metric runs only if the sink invokes it.
            metrics.record(metricName) { metric(set.error as X) }
            set as GameSet<A, X>
        }
        is GameSet.Empty -> set as GameSet<A, X>
    }

    fun diffMetric(value: String) = metrics.diff(metricName, value)
    fun fetchMetric(value: String) = metrics.fetch(metricName, value)
}
