/*
 * Adapts the WebSocketAgent hosted by the owning module to the NrtsWebSocket interface, so send,
 * isReady and addListener all go to that agent as a WebSocketClient.
 */
package com.netflix.mediaclient.service.e.e

import com.netflix.mediaclient.service.nrts.impl.NrtsAgent as NrtsModule
import com.netflix.mediaclient.service.nrts.impl.NrtsWebSocket
import com.netflix.mediaclient.service.websocket.WebSocketAgent
import com.netflix.mediaclient.service.websocket.WebSocketClient
import com.netflix.mediaclient.service.websocket.WebSocketListener

internal class NrtsWebSocketImpl(private val module: NrtsModule) : NrtsWebSocket {

    /**
     * The agent is looked up on first use rather than at construction, and the result is cached
     * afterwards.
     */
    private val agentLazy: Lazy<WebSocketAgent> = lazy { findAgent() }

    /**
     * Throws IllegalArgumentException if the host has no such agent.
     */
    private fun findAgent(): WebSocketAgent =
            requireNotNull(module.getHost().getAgent(WebSocketAgent::class.java)) as WebSocketAgent

    /**
     * Returns false only when the client or its send result is null.
     */
    override fun send(message: String): Boolean {
        (agentLazy.value as WebSocketClient?)?.send(message)
                ?: return false
        return true

    }

    override fun isReady(): Boolean {
        return (agentLazy.value as WebSocketClient).state == WebSocketClient.State.OPEN
    }

    override fun addListener(listener: WebSocketListener) {
        (agentLazy.value as WebSocketClient).addListener(listener)
    }
}
