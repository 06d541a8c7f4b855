/*
 * Receives calls from page JavaScript through its @JavascriptInterface methods and passes each one
 * on to registered listeners. Every call is first logged through the tracker under its BridgeEvent
 * name. All calls except showAlert then launch a coroutine in a new MainScope. That coroutine
 * notifies either the bridge-state listeners (bridge ready, web ready, unrecoverable error) or the
 * web-view listeners (view ready, close, go to game, initialization error). The bridgeReady flag
 * is the shared state: once webBridgeReady's coroutine has run, a newly added bridge-state
 * listener is told at once.
 */
package com.netflix.games.social.ui.webview

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.netflix.games.social.logging.WebViewEventLogger as DefaultEventTracker
import com.netflix.games.social.logging.WebViewLogger as EventTracker
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.games.social.ui.webview.WebViewAlert as WebAlert
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SocialWebBridge private constructor(
    private val tracker: EventTracker,
) : LogTag("nf_SocialWebBridge"), WebBridge {

    /**
     * Event names passed to the tracker as each JavaScript call arrives.
     */
    enum class BridgeEvent(val eventName: String) {
        CLOSE_WEB_VIEW("closeWebView"),
        GO_TO_GAME("goToGame"),
        INITIALIZATION_ERROR("initializationError"),
        SHOW_ALERT("showAlert"),
        UNRECOVERABLE_ERROR("unrecoverableError"),
        VIEW_READY("viewReady"),
        WEB_BRIDGE_READY("webBridgeReady"),
        WEB_READY("webReady"),
        ;
    }

    /**
     * Set only inside webBridgeReady's coroutine and never cleared, so readiness lasts for the
     * life of the bridge.
     */
    private var bridgeReady = false
    private val bridgeStateListeners = mutableListOf<BridgeStateListener>()

    private val webViewListeners = mutableListOf<WebViewListener>()

    /**
     * Public constructor that supplies the default WebViewEventLogger as the tracker.
     */
    constructor() : this(DefaultEventTracker())

    /**
     * A listener added after readiness is notified before it is stored, so it does not miss the
     * event. Adding the same listener twice stores it twice and notifies it twice.
     */
    fun addBridgeStateListener(listener: BridgeStateListener) {
        if (bridgeReady) {
            listener.onWebBridgeReady()
        }
        bridgeStateListeners.add(listener)
    }

    override fun removeBridgeStateListener(listener: BridgeStateListener) {
        bridgeStateListeners.remove(listener)
    }

    fun addWebViewListener(listener: WebViewListener) {
        webViewListeners.add(listener)
    }

    override fun removeWebViewListener(listener: WebViewListener) {
        webViewListeners.remove(listener)
    }

    @JavascriptInterface
    fun webBridgeReady() {
        tracker.logBridgeMessageReceived(BridgeEvent.WEB_BRIDGE_READY.eventName)
        // MainScope runs the block on the main thread, while JavaScript interface calls arrive on
        // a WebView background thread. Each call creates a fresh scope.
        MainScope().launch {
            // Set just before listeners are notified, so later registrations are notified immediately.
            bridgeReady = true
            bridgeStateListeners.forEach {
                it.onWebBridgeReady()
            }
        }
    }

    @JavascriptInterface
    fun webReady() {
        tracker.logBridgeMessageReceived(BridgeEvent.WEB_READY.eventName)
        MainScope().launch {
            bridgeStateListeners.forEach {
                it.onWebReady()
            }
        }
    }

    @JavascriptInterface
    fun viewReady() {
        tracker.logBridgeMessageReceived(BridgeEvent.VIEW_READY.eventName)
        MainScope().launch {
            webViewListeners.forEach {
                it.onViewOpened()
            }
        }
    }

    @JavascriptInterface
    fun closeWebView() {
        tracker.logBridgeMessageReceived(BridgeEvent.CLOSE_WEB_VIEW.eventName)
        MainScope().launch {
            webViewListeners.forEach {
                it.onCloseRequested()
            }
        }
    }

    @JavascriptInterface
    fun goToGame() {
        tracker.logBridgeMessageReceived(BridgeEvent.GO_TO_GAME.eventName)
        // Like the other callbacks, listeners run in the launched coroutine, not on the calling
        // thread.
        MainScope().launch {
            webViewListeners.forEach {
                it.onShowRequested()
            }
        }
    }

    @JavascriptInterface
    fun unrecoverableError() {
        tracker.logBridgeMessageReceived(BridgeEvent.UNRECOVERABLE_ERROR.eventName)
        MainScope().launch {
            bridgeStateListeners.forEach {
                it.onWebClientUnrecoverableError()
            }
        }
    }

    @JavascriptInterface
    fun initializationError() {
        tracker.logBridgeMessageReceived(BridgeEvent.INITIALIZATION_ERROR.eventName)
        MainScope().launch {
            webViewListeners.forEach {
                it.onInitializationError()
            }
        }
    }

    /**
     * Unlike the other calls, parsing and notification happen on the calling thread. Any
     * exception, whether from malformed JSON or from a listener, is caught and logged with the raw
     * payload, and the remaining listeners are skipped.
     */
    @JavascriptInterface
    fun showAlert(alertObject: String) {
        try {
            tracker.logBridgeMessageReceived(BridgeEvent.SHOW_ALERT.eventName)
            val alert = Gson().fromJson<WebAlert>(alertObject, WebAlert::class.java)
            alert.attachJson(alertObject)
            webViewListeners.forEach {
                it.onShowAlert(alert)
            }
        } catch (e: Exception) {
            Log.error(getLogTag(), "Error parsing alertObject: $alertObject")
        }
    }
}
