package com.netflix.mediaclient.service.e.e

import com.netflix.mediaclient.service.nrts.impl.NrtsWebSocket
import com.netflix.mediaclient.service.websocket.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the push-channel client needs from the platform: the web socket. The socket is found through
 * the NRTS agent's host, so listeners are handed to it only once the agent has started.
 */
internal class NrtsDependencies(val socket: NrtsWebSocket) {
    private val listeners = CopyOnWriteArrayList<WebSocketListener>()
    @Volatile
    private var started = false

    fun addSocketListener(listener: WebSocketListener) {
        listeners.add(listener)
        if (started) socket.addListener(listener)
    }

    fun start() {
        if (started) return
        started = true
        listeners.forEach { socket.addListener(it) }
    }
}
