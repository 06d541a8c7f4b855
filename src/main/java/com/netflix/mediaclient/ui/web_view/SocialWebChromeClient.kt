package com.netflix.mediaclient.ui.web_view

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.netflix.mediaclient.Log

/**
 * The chrome client of the social web view (SocialWebViewActivity): the page's console messages go
 * to the SDK's log.
 */
class SocialWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d(TAG, "${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})")
        return true
    }

    private companion object {
        const val TAG = "nf_SocialWebChromeClient"
    }
}
