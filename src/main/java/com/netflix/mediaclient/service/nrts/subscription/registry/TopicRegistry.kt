package com.netflix.mediaclient.service.nrts.subscription.registry

import com.netflix.mediaclient.service.nrts.api.Topic

/** The topics subscribed on the push channel (e/e/SubscriptionManager registers a topic while it has collectors). */
internal interface TopicRegistry {
    /** Whether the channel is open. */
    fun isActive(): Boolean

    fun register(topic: Topic)

    fun unregister(topic: Topic)

    /** Forgets every topic. */
    fun clear()
}
