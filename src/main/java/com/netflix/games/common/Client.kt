package com.netflix.games.common

import com.netflix.games.metrics.ApiMetrics

/**
 * An API implementation that the SDK hands to the game: the metrics it reports its calls to, and
 * its name in them.
 */
interface Client {
    val metricsSource: ApiMetrics
    val clientName: String
}
