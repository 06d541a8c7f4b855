/*
 * Keeps a login flag in step with the platform's user agent and passes sign-ins and sign-outs to
 * one attached listener. Construction asks the platform for the user agent. Once the agent is
 * ready, a user who is already logged in sets the flag and is reported, and a listener is added
 * for later logins and logouts. The agent may be ready before or after observe is called, so
 * observe replays a sign-in already seen.
 */
package com.netflix.games.messaging.notifications

import com.netflix.games.messaging.client.NotificationsClientImpl as NotificationsImpl
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.UserAgentCallback
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentListener
import com.netflix.mediaclient.service.user.isUserLoggedIn

// Tracks the user's login state and forwards login changes to the attached handler.
internal class LoginStateTracker(platform: NetflixPlatform) :
        NotificationsImpl.AuthObserver {

    /**
     * Only the latest listener is kept; events before observe reach no one, and only the flag
     * remembers them.
     */
    private var handler: NotificationsImpl.AuthObserver.Listener? = null

    private var isUserLoggedIn = false

    init {
        val userListener = object : UserAgentListener() {
            override fun onLogin() {
                isUserLoggedIn = true
                handler?.onSignedIn()
            }

            override fun onLogout(reason: UserAgent.LogoutReason) {
                isUserLoggedIn = false
                handler?.onSignedOut()
            }
        }

        platform.requestUserAgent(object : UserAgentCallback {
            // On error the flag stays false and no login listener is ever added.
            override fun onError(status: Status) {}

            override fun onUserAgentReady(user: UserAgent) {
                if (user.isUserLoggedIn) {
                    isUserLoggedIn = true
                    handler?.onSignedIn()
                }

                // The listener is added after the initial check, so later logins and logouts are
                // reported from here on.
                user.addListener(userListener)
            }
        })
    }

    override fun observe(handler: NotificationsImpl.AuthObserver.Listener) {
        this.handler = handler
        // Covers an agent that became ready before any listener was attached; a sign-out seen
        // earlier is not replayed.
        if (isUserLoggedIn) {
            handler.onSignedIn()
        }
    }

}
