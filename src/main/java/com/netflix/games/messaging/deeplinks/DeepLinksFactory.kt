package com.netflix.games.messaging.deeplinks

import com.netflix.cl.Logger
import com.netflix.games.metrics.ApiMetrics as MetricsLogger

/**
 * Factory for [DeepLinksApi]
 */
object DeepLinksFactory {
    /**
     * Instantiate [DeepLinksApi]
     * @param metrics MetricsLogger
     *
     * @see DeepLinksApi
     */
    @JvmStatic
    fun create(
            metrics: MetricsLogger
    ): DeepLinksApi =
            com.netflix.games.messaging.core.DeepLinksClientImpl(
                    DeepLinksServiceImpl(Logger, metrics),
                    metrics
            )
}
