/*
 * One call for each thing the kids welcome dialog reports.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo

/** The CL events of the kids welcome dialog. */
interface KidsWelcomeLogger {
    fun onPrivacyClick()
    /**
     * success tells whether the server image loaded; trackingInfo may be null.
     */
    fun onServerImageLoad(success: Boolean, trackingInfo: WelcomeBillboardTrackingInfo?)
    fun onDialogShown(activity: NetflixActivity)
    fun onNextButtonClick(activity: NetflixActivity)
}
