package com.netflix.games.messaging.deeplinks

import com.netflix.cl.Logger
import com.netflix.games.metrics.ApiMetrics

/**
 * Factory for [DeepLinksApi]
 */
object DeepLinksFactory {
    /**
     * Instantiate [DeepLinksApi]
     * @param metrics ApiMetrics
     *
     * @see DeepLinksApi
     */
    @JvmStatic
    fun create(
            metrics: ApiMetrics
    ): DeepLinksApi =
            com.netflix.games.messaging.core.DeepLinksClientImpl(
                    DeepLinksServiceImpl(Logger, metrics),
                    metrics
            )
}
