package com.netflix.mediaclient.service.nrts.api

/**
 * A subscription to one topic. It is identified by its topic: two subscriptions to an equal topic
 * are the same subscription, whatever their update times. [updatedAt] is the time of the last event
 * received for it, sent back on the next subscribe request.
 */
class NrtsSubscription(
    val topic: Topic,
    var updatedAt: Long? = null,
) {
    val name: String
        get() = topic.name

    override fun equals(other: Any?): Boolean = other is NrtsSubscription && topic == other.topic

    override fun hashCode(): Int = topic.hashCode()

    override fun toString(): String = "NrtsSubscription(topic=$topic, updatedAt=$updatedAt)"
}
