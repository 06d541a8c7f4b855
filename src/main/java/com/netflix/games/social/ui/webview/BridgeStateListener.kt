package com.netflix.games.social.ui.webview

/** Told by the web bridge how the page's bridge gets on: ready for init, ready, or broken. Each call does nothing unless overridden. */
abstract class BridgeStateListener {
    open fun onWebBridgeReady() {}

    open fun onWebReady() {}

    open fun onWebClientUnrecoverableError() {}
}
