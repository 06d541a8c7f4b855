/*
 * Logs analytics for the guest-mode welcome screen. The billboard impression goes through the
 * injected ClLogger, while the play-as-guest and sign-in Navigate sessions go through the static
 * Logger. logPlayAsGuestSessionStart returns the action it started, and the caller passes that
 * same Session to the failed or successful end method to close it.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger

class WelcomeGuestClImpl(
    private val logger: ClLogger = DefaultClLogger(),
) : WelcomeGuestCl {

    override fun logBillboardImpression() {
        val target = AppView.billboard
        val iTrackingInfo = WelcomeGuestBillboardTrackingInfo(
            "game",
            "nmLanding",
            "static"
        )
        val event = Presented(target, true, iTrackingInfo)
        logger.logEvent(event)
    }

    override fun logPlayAsGuestCSessionFailed(session: Session, errorCode: String) {
        // The session is ended wrapped in ActionFailed with the caller's error code, rather than
        // by id as on success.
        Logger.endSession(ActionFailed(session, errorCode))
    }

    override fun logPlayAsGuestCSessionSuccessful(session: Session) {
        Logger.endSession(session.getId())
    }

    override fun logPlayAsGuestSessionStart(): Session {
        val action = Navigate(AppView.playAsGuestButton, AppView.nmLanding, null, null)
        Logger.startSession(action)
        return action
    }

    override fun logSignIn() {
        Logger.startSession(Navigate(AppView.signInButton, AppView.nmLanding, null, null))
    }
}
