/*
 * Records client-logging events for the account transfer flow through a ClLogger. The continue
 * actions on the merge and confirmation steps start Navigate sessions and return them. The caller
 * passes each session back to the matching success method, which ends it with SessionEnded, or to
 * the failure method, which ends it with ActionFailed and an error code. The confirmation
 * presentation session is held in a field between its start and end calls. Progress choices are
 * logged as single Selected events that open no session.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.Presentation
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger

/**
 * The logger defaults to a DefaultClLogger; passing another ClLogger lets the events go elsewhere.
 */
class AccountTransferClImpl(
    private val clLogger: ClLogger = DefaultClLogger()
): AccountTransferCl {

    /**
     * Only the confirmation presentation session is kept here. The navigate sessions are returned
     * to the caller, which must pass them back to end them; the back navigation's session is ended
     * at once.
     */
    private var presentationSession: Session? = null

    /**
     * Starts and ends the session in one step, so the caller gets nothing back to close.
     */
    override fun logNavigateBack() {
        Navigate(
            AppView.backButton,
            AppView.gameProgressTransfer,
            null,
            null
        ).also {
            clLogger.startSession(it)
            clLogger.endSession(SessionEnded(it))
        }
    }

    override fun logNavigateConfirmationBackEnd(
        session: Session
    ) {
        clLogger.endSession(SessionEnded(session))
    }

    /**
     * Returns the started session; logNavigateConfirmationBackEnd must receive it to end it.
     */
    override fun logNavigateConfirmationBackStart(): Session {
        return Navigate(
            AppView.backButton,
            AppView.moveToProfileConfirmation,
            null,
            null
        ).also {
            clLogger.startSession(it)
        }
    }

    override fun logNavigateConfirmationContinue(): Session {
        return Navigate(
            AppView.continueButton,
            AppView.moveToProfileConfirmation,
            null,
            null
        ).also {
            clLogger.startSession(it)
        }
    }

    /**
     * Ends the continue session as failed, recording errorCode on the ActionFailed event instead
     * of a plain SessionEnded.
     */
    override fun logNavigateConfirmationContinueFailure(
        session: Session,
        errorCode: String
    ) {
        clLogger.endSession(ActionFailed(session, errorCode))
    }

    override fun logNavigateConfirmationContinueSuccess(session: Session) {
        clLogger.endSession(SessionEnded(session))
    }

    override fun logNavigateMergeContinue(): Session {
        return Navigate(
            AppView.continueButton,
            AppView.gameProgressTransfer,
            null,
            null
        ).also {
            clLogger.startSession(it)
        }
    }

    override fun logNavigateMergeContinueFailure(
        session: Session,
        errorCode: String
    ) {
        clLogger.endSession(ActionFailed(session, errorCode))
    }

    override fun logNavigateMergeContinueSuccess(session: Session) {
        clLogger.endSession(SessionEnded(session))
    }

    override fun logPresentationConfirmationEnd() {
        // Does nothing if no presentation session is stored. Clearing the field afterwards means a
        // repeated end call does not end the same session twice.
        presentationSession?.let {
            clLogger.endSession(SessionEnded(it))
            presentationSession = null
        }
    }

    /**
     * The session is stored so that logPresentationConfirmationEnd can end it later.
     */
    override fun logPresentationConfirmationStart() {
        Presentation(AppView.moveToProfileConfirmation, null).let {
            clLogger.startSession(it)
            presentationSession = it
        }
    }

    /**
     * Discrete event: it is logged directly and needs no start or end call.
     */
    override fun logSelectedGuestProgress() {
        clLogger.logEvent(
            Selected(
                AppView.keepGuestProgressButton,
                AppView.gameProgressTransfer,
                CommandValue.SelectCommand,
                null
            )
        )
    }

    override fun logSelectedMemberProgress() {
        clLogger.logEvent(
            Selected(
                AppView.keepRegisteredMemberProgressButton,
                AppView.gameProgressTransfer,
                CommandValue.SelectCommand,
                null
            )
        )
    }
}
