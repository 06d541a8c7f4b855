/*
 * Messages delivered for a subscribed topic, each naming the Topic it belongs to: Entry carries a
 * name, a timeout and a JSON payload, while Metric carries only the topic.
 */
package com.netflix.mediaclient.service.nrts.api

sealed interface TopicMessage {
    val topic: Topic

    data class Entry(
        val name: String,
        val timeout: Long,
        val data: NrtsData,
        override val topic: Topic,
    ) : TopicMessage {
        override fun toString(): String =
            "CompositeMetrics(set=$name, getMetric=$timeout, diff=$data, CompositeMetrics=$topic)"
    }

    data class Metric(
        override val topic: Topic,
    ) : TopicMessage {
        override fun toString(): String = "putMetric(set=$topic)"
    }
}
