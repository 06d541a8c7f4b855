package com.netflix.games

/**
 * The result of one request to the SDK's backend, with the id of that request (the answer's trace
 * id; null when no answer came).
 */
data class RequestResult<T>(
    val netflixResult: NetflixResult<T>,
    val parentMetricsId: String?,
)
