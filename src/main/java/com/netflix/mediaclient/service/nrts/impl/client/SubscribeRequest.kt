/*
 * Holds a subscription id and its subscriptions, and builds the request payload once, at
 * construction. serialize encodes that stored payload with nrtsJson each time it is called.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.api.NrtsSubscription as Subscription
import kotlinx.serialization.encodeToString

class SubscribeRequest internal constructor(private val subscriptionId: String,
                                            private val subscriptions: List<Subscription>) {

    val getSubscriptions: List<Subscription>
        get() = subscriptions
    val getSubscriptionId: String
        get() = subscriptionId
    /**
     * Built eagerly, so the constructor throws IllegalArgumentException when any subscription uses
     * an unsupported parameter type.
     */
    private val payload = NrtsMetrics.createRequest(subscriptionId, subscriptions)

    /**
     * To get serialized string
     *
     * @return serialized request
     */
    fun serialize(): String {
        return nrtsJson().run {
            encodeToString(payload)
        }
    }
}
