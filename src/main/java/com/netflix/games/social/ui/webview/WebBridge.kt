package com.netflix.games.social.ui.webview

import com.netflix.games.social.ui.webview.SocialWebBridge.BridgeEvent
import com.netflix.games.social.ui.webview.ViewState as BridgeStatus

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

    fun removeBridgeStateListener(listener: BridgeStateListener) {
        // No-op by default
    }

    fun removeWebViewListener(listener: WebViewListener) {
        // No-op by default
    }
}
