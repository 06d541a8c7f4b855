package com.netflix.nfgsdk.internal.qoe.api.navigation

/**
 * Ends the render session of a screen's navigation level with its reason.
 */
interface NavigationRenderTracker {
    fun end(reason: RenderCompletionReason)
}
