/*
 * Keeps the push channel's topic subscriptions on the platform's web socket. Each registered topic
 * gets one NrtsSubscription, which is handed to the client. When the socket opens, the client's
 * request for its subscriptions is sent. Incoming messages go to the parser, which calls back into
 * this object both as the subscription registry and as the event reporter. Subscribe answers are
 * paired with the entries of their request and passed on to the callback, and open-state changes
 * reach the callback as well.
 */
package com.netflix.mediaclient.service.nrts.subscription.registry

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.e.e.NrtsDependencies
import com.netflix.mediaclient.service.e.e.SubscriptionCallback
import com.netflix.mediaclient.service.nrts.api.NrtsSubscription
import com.netflix.mediaclient.service.nrts.api.Topic
import com.netflix.mediaclient.service.nrts.api.TopicMessage
import com.netflix.mediaclient.service.nrts.impl.NrtsConfig
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionManager
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionRegistry
import com.netflix.mediaclient.service.nrts.impl.event.MessageParser
import com.netflix.mediaclient.service.nrts.impl.event.ResponseTopic
import com.netflix.mediaclient.service.nrts.impl.reporting.EventReporter
import com.netflix.mediaclient.service.websocket.WebSocketClient
import com.netflix.mediaclient.service.websocket.WebSocketListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the topics subscribed on the platform's web socket: each registered topic is sent in a
 * subscribe request (all of them again whenever the socket opens), the server's answers give the
 * subscription ids that its data messages carry, and those messages become the topics' events.
 */
internal class TopicRegistryImpl(
    private val config: NrtsConfig,
    private val dependencies: NrtsDependencies,
    private val callback: SubscriptionCallback,
) : TopicRegistry, WebSocketListener, SubscriptionRegistry, EventReporter {
    /**
     * Keyed by topic, so registering an equal topic again reuses the same NrtsSubscription and
     * keeps its updatedAt.
     */
    private val subscriptions = ConcurrentHashMap<Topic, NrtsSubscription>()
    private val client = SubscriptionManager(::send) { config.enabled }
    private val parser = MessageParser(this, this)
    /**
     * Written by the socket's open and close callbacks and read through isActive, possibly from
     * another thread.
     */
    @Volatile
    private var open = false

    /**
     * Listening starts at construction, so socket events can arrive before any topic is
     * registered.
     */
    init {
        dependencies.addSocketListener(this)
    }

    /**
     * Because && short-circuits, nothing reaches the socket while config.enabled is false, and the
     * send reports false.
     */
    private fun send(message: String): Boolean = config.enabled && dependencies.socket.send(message)

    override fun isActive(): Boolean = open

    override fun register(topic: Topic) {
        val subscription = subscriptions.getOrPut(topic) { NrtsSubscription(topic) }
        client.subscribe(subscription)
    }

    override fun unregister(topic: Topic) {
        subscriptions.remove(topic)?.let { client.unsubscribe(it) }
    }

    override fun clear() {
        // Unsubscribing each entry before clearing the map lets the client drop them too; clearing
        // first would leave nothing to iterate.
        subscriptions.values.forEach { client.unsubscribe(it) }
        subscriptions.clear()
    }

    override fun onOpen(event: WebSocketClient.OpenEvent) {
        open = true
        callback.onStatusChanged(true)
        // A null request means nothing is sent; the send's result is not checked.
        client.createRequestForAllTopics()?.let { send(it) }
    }

    override fun onClose() {
        open = false
        callback.onStatusChanged(false)
    }

    override fun onMessage(message: String): Boolean {
        // A message that yields no handler is reported as not handled.
        val handler = parser.parse(message) ?: return false
        handler.handle()
        return true
    }

    override fun find(subscriptionId: String): NrtsSubscription? = client.findSubscription(subscriptionId)?.subscription

    override fun dispatch(events: List<TopicMessage>) {
        events.forEach { callback.onEvent(it) }
    }

    /**
     * zip stops at the shorter list: a request with 3 entries answered by 2 results reports only
     * the first two topics.
     */
    override fun onSubscribed(operationId: String, results: List<ResponseTopic>) {
        // A result is matched to its topic by its place in the request, as a failed one gives no id.
        client.onSubscribed(operationId, results).zip(results).forEach { (entry, result) ->
            callback.onSubscribeResult(entry.subscription.topic, result.success)
        }
    }

    override fun reportEvent(event: TopicMessage) {
        Log.d(TAG, "event for ${event.topic}")
    }

    override fun reportInvalidMessage(message: String) {
        Log.e(TAG, "invalid message: $message")
    }

    override fun reportParseError(message: String, error: Throwable) {
        Log.e(TAG, error, "cannot parse: $message")
    }

    private companion object {
        const val TAG = "nf_nrts_registry"
    }
}
