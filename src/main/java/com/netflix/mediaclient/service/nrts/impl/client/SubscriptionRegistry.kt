package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.api.NrtsSubscription
import com.netflix.mediaclient.service.nrts.api.TopicMessage
import com.netflix.mediaclient.service.nrts.impl.event.ResponseTopic

/** The subscriptions that the push channel's messages are matched against (event/MessageParser's handlers). */
interface SubscriptionRegistry {
    /** The subscription that the server knows by [subscriptionId], or null. */
    fun find(subscriptionId: String): NrtsSubscription?

    /** Hands on the events of one data message. */
    fun dispatch(events: List<TopicMessage>)

    /** The server's results for the subscribe request [operationId], in the request's order. */
    fun onSubscribed(operationId: String, results: List<ResponseTopic>)
}
