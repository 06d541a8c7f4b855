/*
 * Metric events from MetricsAgent.observeEvents: Summary holds one text value and Details holds a
 * name and a value; the type is sealed, so a when over it can be exhaustive.
 */
package com.netflix.mediaclient.service.nrts.api

sealed class MetricEvent {
    data class Summary(
        val value: String,
    ) : MetricEvent() {
        override fun toString(): String = "CompositeMetrics(diff=$value)"
    }

    data class Details(
        val name: String,
        @JvmField val value: String,
    ) : MetricEvent() {
        override fun toString(): String = "getMetric(putMetric=$name, getMetric=$value)"
    }
}
