/*
 * Turns user-account events into actions on one shared WebSocketProxy kept in the companion
 * object: an invalid account or logout disconnects it, and a successful profile change refreshes
 * it.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.user.SimpleUserAgentListener
import com.netflix.mediaclient.service.user.UserAgent

class WebSocketUserListener : SimpleUserAgentListener() {
    override fun onAccountInvalid() {
        Log.debug(Companion.getLogTag(), " handleAccountInvalid onAccountInvalid ")
        closeProxy()
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        Log.debug(Companion.getLogTag(), " handleAccountInvalid onLogout $logoutReason")
        closeProxy()
    }

    override fun onProfileChange(success: Boolean) {
        Log.debug(Companion.getLogTag(), "onProfileSelectionResultStatus $success")
        // A failed profile switch leaves the socket as it is.
        if (success) {
            webSocketProxy?.refresh()
        }
    }

    private fun closeProxy() {
        // With no proxy set, only a warning is logged.
        webSocketProxy?.disconnect() ?: Log.warn(Companion.getLogTag(), "onUserAccountDeactivated:: websocketProxy is null?")
    }

    companion object : LogTag("nf_websocket_user") {
        /**
         * Shared by every instance, so the last setProxy or setBridge call wins; passing null
         * detaches it.
         */
        private var webSocketProxy: WebSocketProxy? = null

        fun setProxy(proxy: WebSocketProxy?) {
            webSocketProxy = proxy
        }

        /** Acts on [bridge]: a new profile reopens its socket, a logout or an invalid account closes it. */
        fun setBridge(bridge: WebSocketBridgeImpl) = setProxy(object : WebSocketProxy {
            override fun refresh() = bridge.onProfileChange()

            override fun disconnect() = bridge.stop()
        })
    }
}
