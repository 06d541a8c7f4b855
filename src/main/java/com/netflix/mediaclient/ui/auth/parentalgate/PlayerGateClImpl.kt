/*
 * Sends player-gate events to the QoE navigation tracker and to the session logger. Both
 * navigation methods do nothing unless the activity is a NetflixActivity and a view is given, and
 * they also do nothing when QoeManager has no manager or navigation. logSubmitBirthdate opens a
 * Navigate session for the parental controls modal and closes it straight away, either as a
 * success or as an ActionFailed tagged with the attempt count.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.fragment.app.FragmentActivity
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

class PlayerGateClImpl : PlayerGateCl {

    override fun startNavigationLevel(
        activity: FragmentActivity?,
        view: AppView?,
        location: PlayerGateLocation?,
    ) {
        // A null activity, or one that is not a NetflixActivity, ends the call silently.
        val netflixActivity = activity as? NetflixActivity ?: return
        view ?: return

        QoeManager
            .manager
            ?.navigation
            ?.addNavigationLevel(
                activity = netflixActivity,
                tab = view,
                trackingInfo = location?.toTrackingInfo(),
            )
    }

    override fun endNavigationLevel(
        activity: FragmentActivity?,
        view: AppView?,
        reason: RenderCompletionReason,
        isCancelNavigationLevelSession: Boolean,
    ) {
        val netflixActivity = activity as? NetflixActivity ?: return
        view ?: return
        QoeManager
            .manager
            ?.navigation
            ?.removeNavigationLevel(
                activity = netflixActivity,
                tab = view,
                reason = reason,
                end = isCancelNavigationLevelSession,
            )
    }

    override fun logSubmitBirthdate(
        isSuccess: Boolean,
        location: PlayerGateLocation?,
        attempts: Int,
    ) {
        // A null location gives null tracking info; otherwise the location is tagged as origin.
        val sessionId = Logger.startSession(
            Navigate(AppView.parentalControlsModal, null, CommandValue.SubmitCommand, location?.toTrackingInfo())
        )

        when {
            isSuccess -> Logger.endSession(sessionId)

            else -> {
                // When the logger returns no session for the id, the failure cannot be attached to
                // it, so the session is cancelled instead of ended.
                val session = Logger.getSession(sessionId)
                if (session != null) {
                    // For attempts = 3 the failure text is "attempt 3".
                    Logger.endSession(ActionFailed(session, "attempt $attempts"))
                } else {
                    Logger.cancelSession(sessionId)
                }
            }
        }
    }
}
