package com.netflix.games.features

/**
 * A switch of an SDK feature, asked at call time.
 */
fun interface FeatureGate {
    fun isEnabled(): Boolean
}
