/*
 * Tracks one render-navigation-level logging session at a time. start opens a
 * RenderNavigationLevel session, cancelling any open one first. end closes the exclusive action as
 * ended, cancelled or failed, depending on the reason, and then clears the field.
 */
package com.netflix.nfgsdk.internal.qoe.d.a

import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationRenderTracker
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

class RenderNavigationLevelTracker : NavigationRenderTracker {

    private var session: RenderNavigationLevel? = null

    fun start() {
        // A session still open from a previous render is cancelled before a new one starts
        if (session != null || Logger.existExclusiveSession("RenderNavigationLevel")) {
            Log.info(logTag, "RenderNavigationLevel: Cancelling the current session in progress")
            // If the field is null and only the Logger reports an exclusive session, end logs a
            // warning and returns without cancelling it.
            end(RenderCompletionReason.Canceled)
        }
        session = RenderNavigationLevel(null, null, null, null, null, false, null)
        session?.let { Logger.startSession(it) }
    }

    override fun end(reason: RenderCompletionReason) {
        if (session == null) {
            Log.warn(logTag, "EndRenderNavigationLevelSession: No start render session in progress")
            return
        }
        when (reason) {
            RenderCompletionReason.Success -> ExtLogger.endExclusiveAction("RenderNavigationLevel")
            RenderCompletionReason.Canceled -> ExtLogger.cancelExclusiveAction("RenderNavigationLevel")
            RenderCompletionReason.Failed -> ExtLogger.failedExclusiveAction("RenderNavigationLevel", null)
        }
        // Clearing the field means a second end call only logs a warning, and the next start skips
        // cancellation.
        session = null
    }

    companion object : LogTag("ActivityNavigationTracker")
}
