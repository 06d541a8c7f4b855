package com.netflix.mediaclient.service.websocket

/** Told of the platform's web socket: opened, closed, a message (true when the listener handled it). */
interface WebSocketListener {
    fun onOpen(event: WebSocketClient.OpenEvent)

    fun onClose()

    fun onMessage(message: String): Boolean
}
