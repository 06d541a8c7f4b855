/*
 * Registers a connectivity callback so the given listener hears about networks that can reach the
 * internet, and reports any failure instead of throwing.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

internal class NetworkMonitor {
    private val tag = "nf_websocket_network"

    fun registerNetworkListener(context: Context, listener: WebSocketProxy.NetworkListener) {
        Log.debug(tag, "Listening for network availability...")
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val builder = NetworkRequest.Builder()
            // Both capabilities are required, so only networks the system has validated as having
            // working internet access reach the listener, not ones that are merely connected.
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            cm.registerNetworkCallback(builder.build(), listener)
        } catch (t: Throwable) {
            Log.e(tag, t, "registerNetworkListener: failed")
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.network,
                    ErrorDetails(
                        "registerNetworkListener: failed",
                        "registerNetworkListener: failed",
                        null,
                        Log.getStackTraceString(t),
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    null
                )
            )
        }
    }
}
