package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.websocket.WebSocketListener

/**
 * The web socket as the push-channel (NRTS) client uses it: the platform's web socket agent, found
 * through the NRTS agent's host (e/e/NrtsWebSocketImpl).
 */
interface NrtsWebSocket {
    /** Sends [message]; false when it cannot be sent. */
    fun send(message: String): Boolean

    /** Whether the socket is open. */
    fun isReady(): Boolean

    fun addListener(listener: WebSocketListener)
}
