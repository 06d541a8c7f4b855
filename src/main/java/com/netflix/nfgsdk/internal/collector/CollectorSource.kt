package com.netflix.nfgsdk.internal.collector

/**
 * Gives the id that the player-identity events carry in their context slot (the gameplay session
 * id of cl's GameplayEvent), or null when there is none.
 */
fun interface CollectorSource {
    fun CompositeMetricsCollectorBuilder(): String?
}
