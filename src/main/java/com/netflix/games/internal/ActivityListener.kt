/*
 * Turns activity-availability callbacks into a resumed coroutine: every notified activity is
 * logged, and the first one that passes the predicate while the continuation is still active
 * resumes it.
 */
package com.netflix.games.internal

import android.app.Activity
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppVisibilityObserver as ActivityTracker
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private const val TAG = "nf_WaitForActivityHelper"

/**
 * Resumes [continuation] with the notified activity once it passes [isValid].
 */
internal class ActivityListener(
    private val isValid: (Activity) -> Boolean,
    private val continuation: CancellableContinuation<Activity>,
) : ActivityTracker.ActivityAvailabilityListener {

    override fun onActivity(activity: Activity) {
        Log.d(TAG, "waitForActivity notified with ${activity.componentName}")
        // After a resume or cancellation the continuation is no longer active, so later
        // notifications are only logged; resuming twice would throw.
        if (continuation.isActive && isValid(activity)) {
            Log.d(TAG, "waitForActivity returned ${activity.componentName}")
            continuation.resume(activity)
        }
    }
}
