/*
 * Pairs an integer error code with an optional message; NetflixResult carries it on failure.
 */
package com.netflix.games

data class Error(
    val code: Int,
    val message: String? = null
)
