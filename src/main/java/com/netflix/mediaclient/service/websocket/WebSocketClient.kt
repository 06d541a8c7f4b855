package com.netflix.mediaclient.service.websocket

/**
 * The platform's web socket as its clients (the push-channel client) see it: its state, sending,
 * and listeners told when it opens, closes and receives a message.
 */
interface WebSocketClient {
    val state: State

    /** Sends [message]; false when no socket is open. */
    fun send(message: String): Boolean

    fun addListener(listener: WebSocketListener)

    enum class State { OPEN, CLOSED }

    /** The socket opened and authenticated. */
    data class OpenEvent(val reconnected: Boolean)
}
