/*
 * Holds a topic together with the shared flow its messages are emitted into and the job that
 * watches that flow's collector count. Equality and hash code combine all three fields, so two
 * holders for the same topic differ when their flow or job differs.
 */
package com.netflix.mediaclient.service.e.e

import com.netflix.mediaclient.service.nrts.api.TopicMessage
import com.netflix.mediaclient.service.nrts.api.Topic
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

internal class Subscription(
    val subscription: Topic,
    val flow: MutableSharedFlow<TopicMessage>,
    val job: Job
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscription) return false

        if (subscription != other.subscription) return false
        if (flow != other.flow) return false
        if (job != other.job) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subscription.hashCode()
        result = 31 * result + flow.hashCode()
        result = 31 * result + job.hashCode()
        return result
    }

    override fun toString(): String {
        return "NrtsSubscription(topic=$subscription, flow=$flow, countJob=$job)"
    }
}
