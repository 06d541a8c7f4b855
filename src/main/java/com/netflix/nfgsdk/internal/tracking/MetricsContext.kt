package com.netflix.nfgsdk.internal.tracking

/**
 * The context the SDK's logging events carry: the id of the game-play session they belong to
 * (the cloud-save events' session id), or null when there is none.
 */
fun interface MetricsContext {
    fun trackingId(): String?
}
