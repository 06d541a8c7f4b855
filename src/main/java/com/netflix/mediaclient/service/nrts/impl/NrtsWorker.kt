package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.e.e.NrtsDependencies
import com.netflix.mediaclient.service.e.e.SubscriptionManager
import com.netflix.mediaclient.service.nrts.api.MetricEvent
import com.netflix.mediaclient.service.nrts.api.MetricState
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.api.TopicMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The NRTS agent's work: topics are subscribed on the platform's web socket while they have
 * collectors (e/e/SubscriptionManager), and their events, subscribe results and the channel's state
 * are handed on as flows. The socket is used from [start] on.
 */
internal class NrtsWorker(socket: NrtsWebSocket, config: NrtsConfig, scope: CoroutineScope) {
    private val dependencies = NrtsDependencies(socket)
    private val manager = SubscriptionManager(config, dependencies, scope)

    val events: Flow<MetricEvent> = manager.events

    val states: Flow<MetricState> = manager.status

    fun subscribe(topic: Topic): Flow<TopicMessage> = manager.subscribe(topic)

    fun start() {
        dependencies.start()
    }

    /** Drops every subscription to the topic named [value]. */
    fun applyValue(value: String) {
        manager.removeTopic(value)
    }
}
