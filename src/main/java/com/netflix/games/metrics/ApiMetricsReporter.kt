package com.netflix.games.metrics

/**
 * A part of the SDK that reports API metrics under its tag.
 */
interface ApiMetricsReporter {
    val metrics: ApiMetrics
    val tag: String
}
