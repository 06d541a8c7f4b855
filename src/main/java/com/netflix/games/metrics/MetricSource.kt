package com.netflix.games.metrics

/**
 * The app's state that the achievements service and its use cases read with each call: whether
 * the game is in the foreground (events say when a call came from the background) and whether the
 * device is online (a list can then be refreshed from the server).
 */
interface MetricSource {
    fun isForeground(): Boolean

    fun isConnected(): Boolean
}
