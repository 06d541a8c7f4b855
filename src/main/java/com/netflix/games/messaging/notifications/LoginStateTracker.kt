package com.netflix.games.messaging.notifications

import com.netflix.games.messaging.core.NotificationsImpl
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.UserAgentCallback
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentListener

// Tracks the user's login state and forwards login changes to the attached handler.
internal class LoginStateTracker(platform: NetflixPlatform) :
        NotificationsImpl.LoginStateListener {

    private var handler: NotificationsImpl.LoginStateListener.Handler? = null

    /**
     * Cached so that a handler attached after login still gets onLoggedIn through attachHandler.
     */
    private var isUserLoggedIn = false

    init {
        val userListener = object : UserAgentListener {
            override fun onLogin() {
                isUserLoggedIn = true
                handler?.onLoggedIn()
            }

            override fun onLogout(reason: UserAgent.LogoutReason?) {
                isUserLoggedIn = false
                handler?.onLoggedOut()
            }
        }

        platform.requestUserAgent(object : UserAgentCallback {
            // On error the state stays logged out and no listener is registered, so later logins
            // are never seen.
            override fun onError(status: Status) {}

            override fun onUserAgentReady(user: UserAgent) {
                // The current state is checked first; the listener only covers changes after this
                // point.
                if (user.isUserLoggedIn) {
                    isUserLoggedIn = true
                    handler?.onLoggedIn()
                }

                user.addListener(userListener)
            }
        })
    }

    /**
     * Replaces any earlier handler, and only the latest one gets callbacks. Only a login is
     * replayed, because the logged-out state is the default.
     */
    override fun attachHandler(handler: NotificationsImpl.LoginStateListener.Handler) {
        this.handler = handler
        if (isUserLoggedIn) {
            handler.onLoggedIn()
        }
    }

}
