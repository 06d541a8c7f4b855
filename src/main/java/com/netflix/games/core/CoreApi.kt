package com.netflix.games.core

import com.netflix.games.NetflixResult
import com.netflix.games.metrics.ApiMetrics

/**
 * A public API implementation that traces its calls and their failed results to the API metrics
 * under its [namespace].
 */
interface CoreApi {
    val namespace: String

    fun metricsConfig(): ApiMetrics

    fun log(message: String) = metricsConfig().debug(namespace, message)

    /** The result as it is, its error traced. */
    fun <T> NetflixResult<T>.wrap(): NetflixResult<T> = also { result ->
        result.error?.let { log("error: ${it.code} ${it.message}") }
    }
}
