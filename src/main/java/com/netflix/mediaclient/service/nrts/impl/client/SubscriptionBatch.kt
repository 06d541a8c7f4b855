package com.netflix.mediaclient.service.nrts.impl.client

/**
 * One subscribe request in flight: its operation id and the entries it asks for, in order, so
 * that the server's results can be matched back to them.
 */
class SubscriptionBatch(
    val id: String,
    val subscriptions: List<SubscriptionEntry>,
) {
    /** The request's JSON text. */
    fun request(): String = SubscribeRequest(id, subscriptions.map { it.subscription }).serialize()
}
