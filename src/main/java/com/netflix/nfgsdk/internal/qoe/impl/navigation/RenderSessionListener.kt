package com.netflix.nfgsdk.internal.qoe.impl.navigation

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.LifecycleDispatcher
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationLevelTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * Tracks the SDK screens' navigation levels (QoeClManager's navigation tracker): each level is a
 * NavigationLevel session of the logging model, and each screen's render session ends with the
 * level unless a render is still pending. A screen that resumes or pauses calls [onResume] or
 * [onPause] (the SDK UI shown or hidden).
 */
class RenderSessionListener(
    private val data: RenderSessionData,
    private val onResume: () -> Unit,
    private val onPause: () -> Unit,
) : LifecycleDispatcher.Listener, NavigationLevelTracker {

    override fun addNavigationLevel(activity: NetflixActivity, tab: AppView, trackingInfo: TrackingInfo?) {
        Logger.startSession(NavigationLevel(tab, trackingInfo))?.let { data.put(activity, tab, it) }
    }

    override fun removeNavigationLevel(
        activity: NetflixActivity,
        tab: AppView,
        trackingInfo: TrackingInfo?,
        end: Boolean,
        reason: RenderCompletionReason,
        renderPending: Boolean,
    ) {
        if (!renderPending) activity.endRenderNavigationLevelSession(reason)
        val sessionId = data.remove(activity, tab)
        if (end && sessionId != null) Logger.endSession(sessionId)
    }

    override fun onActivityResumed(activity: NetflixActivity) = onResume()

    override fun onActivityPaused(activity: NetflixActivity) = onPause()
}
