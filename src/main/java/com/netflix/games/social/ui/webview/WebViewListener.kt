package com.netflix.games.social.ui.webview

/** Told by the web bridge what the page asks for or reports about its views. Each call does nothing unless overridden. */
abstract class WebViewListener {
    open fun onViewOpened() {}

    open fun onCloseRequested() {}

    open fun onShowRequested() {}

    open fun onInitializationError() {}

    open fun onShowAlert(alert: WebViewAlert) {}
}
