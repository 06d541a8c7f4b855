package com.netflix.games.social.ui.webview

/**
 * Bridge between the WebView and the app.
 *
 * Both callbacks are no-ops unless an implementation overrides them.
 */
interface WebBridge {
    /**
     * Default bodies let implementations override only the callbacks they need.
     */
    fun handleBridgeEvent(event: BridgeEvent) {
        // No-op by default
    }

    fun handleBridgeStatus(status: BridgeStatus) {
        // No-op by default
    }
}
