/*
 * Drives an NRTS subscription session over a websocket. It listens to the socket: an open event
 * marks it connected and sends the subscribe request built by SubscriptionManager, while close
 * marks it disconnected. Incoming text goes to MessageHandlerRegistry, whose handlers call back
 * into handleUpdate or onNotifications. Those results are then forwarded to the NrtsListener.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry
import com.netflix.mediaclient.LogTagProvider
import com.netflix.mediaclient.service.nrts.api.NrtsNotification
import com.netflix.mediaclient.service.nrts.api.NrtsSubscription
import com.netflix.mediaclient.service.nrts.impl.NrtsConfig
import com.netflix.mediaclient.service.nrts.impl.NrtsListener
import com.netflix.mediaclient.service.nrts.impl.NrtsWebSocket
import com.netflix.mediaclient.service.nrts.impl.command.CommandFactory
import com.netflix.mediaclient.service.nrts.impl.handler.MessageHandlerRegistry
import com.netflix.mediaclient.service.nrts.impl.handler.UpdateMessage
import com.netflix.mediaclient.service.websocket.WebSocketClient
import com.netflix.mediaclient.service.websocket.WebSocketListener

internal class NrtsClient(
        private val websocket: NrtsWebSocket,
        private val config: NrtsConfig,
        private val listener: NrtsListener
) : WebSocketListener, UpdateReceiver, NrtsConnection {

    companion object {
        private val log = NrtsLogTag()
    }

    /**
     * Changed only by onOpen and onClose; readiness found in start leaves it unchanged.
     */
    private var isOpen = false
    /**
     * Subscription requests and other messages both go out through the same websocket.
     */
    private val subscriber = SubscriptionManager(::sendSubscriptionRequest, ::sendMessage)
    private val dispatcher = MessageHandlerRegistry(this, CommandFactory)

    private class NrtsLogTag : LogTagProvider("nf_nrts_client")

    override fun isConnected(): Boolean = isOpen

    override fun onClose() {
        isOpen = false
        Log.d(log.logTag, "onClose:: $isOpen")
        listener.onConnectionChanged(isOpen)
    }

    /**
     * The listener hears about the connection before topics are subscribed.
     */
    override fun onOpen(event: WebSocketClient.OpenEvent) {
        Log.d(log.logTag, "onOpen:: $event")
        isOpen = true
        listener.onConnectionChanged(isOpen)
        subscribeToTopics()
    }

    /**
     * The listener is registered before readiness is checked, so a socket that opens afterwards
     * still triggers onOpen. A socket that is already open gets its subscription here, since no
     * open event will arrive for it.
     */
    override fun start() {
        Log.d(log.logTag, "start: NRTS ")
        websocket.addListener(this)
        if (websocket.isReady()) {
            Log.d(log.logTag, "start: websocket is ready, subscribe to get devices")
            // Start collection devices now
            subscribeToTopics()
        }
    }

    override fun addSubscription(value: NrtsSubscription) {
        subscriber.add(value)
    }

    override fun findSubscription(s: String): SubscriptionEntry? = subscriber.find(s)

    override fun removeSubscription(value: NrtsSubscription) {
        subscriber.remove(value)
    }

    /**
     * Subscription state is updated first, so the lookups below see the new entries. Items without
     * an id, or with an unknown id, are skipped.
     */
    override fun handleUpdate(message: UpdateMessage) {
        subscriber.update(message.header, message.items)

        message.items.forEach { result ->
            result.id?.also { deviceId ->
                val state = subscriber.find(deviceId)
                if (state != null) {
                    listener.onUpdate(state.subscription, result.payload)
                }
            }
        }
    }

    override fun onNotifications(values: List<NrtsNotification>) {
        values.forEach {
            listener.onNotification(it)
        }
    }

    override fun isEnabled(): Boolean = config.enabled

    fun sendMessage(s: String): Boolean = websocket.send(s)

    /**
     * Returns true whenever a handler matches, even if it throws. Failures are logged with the
     * handler's name instead of being propagated.
     */
    override fun onMessage(message: String): Boolean {
        val handler = dispatcher.findHandler(message)
        if (handler != null) {
            try {
                handler.execute()
            } catch (e: Throwable) {
                val entry = LogEntry()
                entry.message = "Failed to execute ${handler.name}"
                entry.throwable = e
                val tag = entry.tag ?: log.logTag
                val throwable = entry.throwable
                if (throwable != null) {
                    Log.e(tag, throwable, entry.message)
                } else {
                    val text = entry.message
                    if (text != null) {
                        Log.e(tag, text)
                    }
                }
            }
            return true
        }
        Log.d(log.logTag, " Not handling: $message")
        return false
    }

    private fun sendSubscriptionRequest(s: String): Boolean = websocket.send(s)

    /**
     * A null request means there is nothing to send.
     */
    private fun subscribeToTopics() {
        subscriber.buildSubscribeRequest().also {
            Log.d(log.logTag, "subscribeToTopics: $it")
            if (it != null) {
                websocket.send(it)
            }
        }
    }
}
