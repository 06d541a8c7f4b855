package com.netflix.mediaclient.service.websocket

import android.net.ConnectivityManager

/** What the user listener (WebSocketUserListener) does to the socket: open it again for a new profile, or close it. */
interface WebSocketProxy {
    fun refresh()

    fun disconnect()

    /** Told of the networks that reach the internet (NetworkMonitor). */
    abstract class NetworkListener : ConnectivityManager.NetworkCallback()
}
