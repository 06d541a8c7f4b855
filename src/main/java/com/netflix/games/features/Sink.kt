package com.netflix.games.features

/**
 * Where a feature's records go; ready once it can take them.
 */
fun interface Sink {
    fun isReady(): Boolean
}
