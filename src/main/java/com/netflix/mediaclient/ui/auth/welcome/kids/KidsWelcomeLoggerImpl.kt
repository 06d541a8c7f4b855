/*
 * Logs kids welcome screen events. Privacy selection and billboard presentation go through the
 * injected logger. When a QoeManager with navigation exists, the dialog adds an nmLanding level on
 * the activity and the next button removes it, so the two calls pair up.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.context.KidsMode
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo
import com.netflix.nfgsdk.internal.qoe.api.QoeManager

class KidsWelcomeLoggerImpl(
    private val logger: com.netflix.cl.Logger
) : KidsWelcomeLogger {
    override fun onPrivacyClick() {
        logger.logEvent(
            Selected(
                AppView.privacyPolicy,
                AppView.nmLanding,
                CommandValue.SelectCommand,
                null
            )
        )
    }

    override fun onServerImageLoad(
        success: Boolean,
        trackingInfo: WelcomeBillboardTrackingInfo?,
    ) {
        // The second argument is the inverse of success, so a failed image load logs true.
        logger.logEvent(
            Presented(AppView.billboard, !success, trackingInfo)
        )
    }

    override fun onDialogShown(activity: NetflixActivity) {
        // KidsMode context is added through the static Logger, not the injected one.
        Logger.addContext(KidsMode())
        QoeManager.manager?.navigation?.let {
            it.addNavigationLevel(
                activity,
                AppView.nmLanding
            )
        }
    }

    override fun onNextButtonClick(activity: NetflixActivity) {
        val nextTarget = AppView.nextButton
        val nextSource = AppView.nmLanding
        // The Navigate session starts and ends within this call, around the removal of the
        // navigation level.
        val sessionId = logger.startSession(
            Navigate(nextTarget, nextSource, null, null)
        )
        QoeManager.manager?.navigation?.let {
            it.removeNavigationLevel(
                activity,
                nextSource
            )
        }
        logger.endSession(sessionId)
    }
}
