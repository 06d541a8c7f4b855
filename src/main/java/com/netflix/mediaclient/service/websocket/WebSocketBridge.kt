package com.netflix.mediaclient.service.websocket

/** The push channel's web socket (WebSocketBridgeImpl). */
interface WebSocketBridge {
    fun getConnectionState(): ConnectionStatus

    /** Opens the socket for the signed-in profile and follows the app, the user and the network. */
    fun start()

    /** True when [content] was queued for sending. */
    fun sendMessage(content: String): Boolean
}
