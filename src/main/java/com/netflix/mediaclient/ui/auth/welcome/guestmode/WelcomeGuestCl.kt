package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.cl.model.event.session.Session

/** The CL events of the guest welcome screen; the play-as-guest session is handed back to end it. */
interface WelcomeGuestCl {
    fun logBillboardImpression()
    fun logPlayAsGuestCSessionFailed(session: Session, errorCode: String)
    fun logPlayAsGuestCSessionSuccessful(session: Session)
    fun logPlayAsGuestSessionStart(): Session
    fun logSignIn()
}
