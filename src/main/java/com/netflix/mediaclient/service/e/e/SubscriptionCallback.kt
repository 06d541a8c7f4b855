package com.netflix.mediaclient.service.e.e

import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.api.TopicMessage

/** What the topic registry tells the subscription manager: a topic's subscribe result, the channel's state, an event. */
internal interface SubscriptionCallback {
    fun onSubscribeResult(subscription: Topic, enabled: Boolean)

    fun onStatusChanged(enabled: Boolean)

    fun onEvent(event: TopicMessage)
}
