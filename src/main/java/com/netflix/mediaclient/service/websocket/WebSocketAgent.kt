/*
 * Starts the websocket agent: it sets up the collector, waits for the platform to finish
 * initializing before calling onPlatformReady, and registers the default module.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Defaults
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.PlatformListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

internal class WebSocketAgent(
    clientContext: PlatformClientContext,
    tags: List<String>, clLogger: ClLogger
) : BaseAgent(clientContext, tags, clLogger) {
    override fun agentName(): String {
        return "WebsocketAgent"
    }

    override fun start() {
        Log.debug(TAG, "Created...")

        setupCollector()

        // Only a successful initialization moves on to onPlatformReady; a failure is just logged.
        val listener = object : PlatformListener {
            override fun onInitializationFailed(status: Status) {
                Log.error(TAG, "NetflixPlatformListener onInitializationFailed $status")
            }

            override fun onInitialized(user: UserAgent) {
                Log.debug(TAG, "NetflixPlatformListener onInitialized")
                onPlatformReady()
            }
        }

        // When no platform property is set, the listener is never added and this path never calls
        // onPlatformReady.
        NetflixPlatformProvider.netflixPlatformProperty?.addListener(listener)

        val module = Defaults.DEFAULT
        // Registration runs right away and does not wait for platform initialization.
        register(module)
    }

    companion object {
        private const val TAG = "nf_websocketAgent"
    }
}
