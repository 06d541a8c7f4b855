/*
 * Pairs a subscribed topic with its server subscription id and request id, both null until
 * assigned.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.api.NrtsSubscription as Subscription

data class SubscriptionEntry(
    val subscription: Subscription,
    var subscriptionId: String? = null,
    var requestId: Long? = null
)
