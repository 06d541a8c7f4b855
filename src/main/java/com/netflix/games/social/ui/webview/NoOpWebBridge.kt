package com.netflix.games.social.ui.webview

import android.webkit.JavascriptInterface

import com.netflix.mediaclient.Log
import com.netflix.games.social.ui.a.SocialWebView as WebViewLog

/**
 * No-op implementation of WebBridge for use during WebView cleanup/teardown.
 *
 * Every JavaScript callback only logs that it was ignored, so a WebView that is being
 * cleaned up cannot trigger a PagerDuty alert through unrecoverableError().
 */
class NoOpWebBridge : WebBridge {
    @JavascriptInterface
    fun webReady() {
        Log.info(WebViewLog.logTag, "No-op bridge: ignoring webReady during cleanup")
    }

    @JavascriptInterface
    fun viewReady() {
        Log.info(WebViewLog.logTag, "No-op bridge: ignoring viewReady during cleanup")
    }

    @JavascriptInterface
    fun webBridgeReady() {
        Log.info(WebViewLog.logTag, "No-op bridge: ignoring webBridgeReady during cleanup")
    }

    @JavascriptInterface
    fun initializationError() {
        Log.info(WebViewLog.logTag, "No-op bridge: ignoring initializationError during cleanup")
    }

    /**
     * NO-OP: Prevents WebViews in cleanup from triggering PagerDuty alerts.
     */
    @JavascriptInterface
    fun unrecoverableError() {
        // Info level only; nothing is reported as an error, even for an unrecoverable page
        // failure.
        Log.info(
            WebViewLog.logTag,
            "No-op bridge: ignoring unrecoverableError during cleanup - preventing PagerDuty alert"
        )
    }

    @JavascriptInterface
    fun showAlert(alertObject: String) {
        Log.info(WebViewLog.logTag, "No-op bridge: ignoring showAlert during cleanup")
    }

    @JavascriptInterface
    fun closeWebView() {
        Log.info(WebViewLog.logTag, "No-op bridge: ignoring closeWebView during cleanup")
    }

    @JavascriptInterface
    fun goToGame() {
        Log.info(WebViewLog.logTag, "No-op bridge: ignoring goToGame during cleanup")
    }
}
