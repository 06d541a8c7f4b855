package com.netflix.nfgsdk.internal.qoe.api.navigation

/** A screen that runs a render session for its navigation level (see NavigationMetrics.endRenderSession). */
interface NavigationLevelSessionOwner {
    fun startRenderNavigationLevelSession()

    fun endRenderNavigationLevelSession(reason: RenderCompletionReason)
}
