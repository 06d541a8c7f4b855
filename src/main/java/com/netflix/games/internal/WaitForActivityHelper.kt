package com.netflix.games.internal

import android.app.Activity
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppVisibilityObserver as ActivityTracker
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ActivityStateChecker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * Utility class to wait for a valid activity to be available from [activityTracker].
 */
class WaitForActivityHelper(
    private val activityTracker: ActivityTracker,
    private val timeoutMs: Long = 5_000,
    override val coroutineContext: CoroutineContext = Dispatchers.Default,
) : CoroutineScope {

    /**
     * Waits or returns immediately if a valid activity is available.
     * Returns null when waiting fails.
     */
    suspend fun waitForActivity(
        isValid: (Activity) -> Boolean = ::alwaysValid,
    ): Activity? {
        // A current activity is returned at once only if it passes isValid and is not destroyed.
        // Otherwise this falls through to waiting for the next notified activity.
        activityTracker.getActivity()?.let { currentActivity ->
            if (isValid(currentActivity) && !ActivityStateChecker.isActivityFinishedOrDestroyed(currentActivity)) {
                Log.d(TAG, "waitForActivity returned ${currentActivity.componentName}")
                return currentActivity
            }
            Log.d(
                TAG,
                "currentActivity $currentActivity destroyed... wait for next activity",
            )
        }

        // Declared outside try so finally can reach it. It stays null if the block below never
        // ran, so nothing is removed then.
        var listener: ActivityTracker.ActivityAvailabilityListener? = null
        return try {
            withTimeout(timeoutMs) {
                // Suspends until ActivityListener resumes it with an activity that passes isValid.
                suspendCancellableCoroutine<Activity> { cont ->
                    listener = ActivityListener(isValid, cont)
                    activityTracker.addActivityAvailabilityListener(listener!!)
                    Log.d(TAG, "waitForActivity add activity listener")
                }
            }
        } catch (e: Exception) {
            // Cancellation of the caller propagates; every other Exception, including the
            // timeout, ends here and yields null.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Log.e(TAG, "waitForActivity resulted in ${e.message}")
            null
        } finally {
            // Runs on success, failure and cancellation, so the tracker never keeps a stale
            // listener.
            listener?.let { activityTracker.removeActivityAvailabilityListener(it) }
            Log.d(TAG, "waitForActivity remove activity listener")
        }
    }

    companion object {
        private const val TAG = "nf_WaitForActivityHelper"

        /**
         * Predicate for use as [isValid] argument of [waitForActivity]
         * that accepts an activity which is not a [SdkBaseActivity]
         */
        @JvmField
        val notSdkBaseActivity: (Activity) -> Boolean = { it !is SdkBaseActivity }

        private fun alwaysValid(activity: Activity) = true
    }
}
