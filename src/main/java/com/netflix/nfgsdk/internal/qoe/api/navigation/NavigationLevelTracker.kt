/*
 * Contract for adding and removing navigation levels per activity and tab.
 */
package com.netflix.nfgsdk.internal.qoe.api.navigation

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.ui.NetflixActivity

interface NavigationLevelTracker {

    fun addNavigationLevel(activity: NetflixActivity, tab: AppView, trackingInfo: TrackingInfo? = null)

    /**
     * By default a removal ends the level as Canceled with no pending render, and trackingInfo is
     * null.
     */
    fun removeNavigationLevel(
        activity: NetflixActivity,
        tab: AppView,
        trackingInfo: TrackingInfo? = null,
        end: Boolean = true,
        reason: RenderCompletionReason = RenderCompletionReason.Canceled,
        renderPending: Boolean = false
    )
}
