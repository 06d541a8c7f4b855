/*
 * Bundles a NetflixResult with a trace id, which may be null.
 */
package com.netflix.games

data class ResultHolder<T>(
    val result: NetflixResult<T>,
    val traceId: String?,
)
