package com.netflix.mediaclient.service.websocket

/** Who WebSocketBridgeImpl tells of its socket: authenticated, a message, disconnected. */
interface WebSocketClients {
    /** Whether a client needs the socket open while the app is in the background. */
    fun keepsConnectionInBackground(): Boolean

    fun onAuthenticated(tracker: ConnectionStatus.Tracker)

    fun onMessage(text: String)

    fun onDisconnected()
}
