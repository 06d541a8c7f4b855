/*
 * Process-wide counter of live visibility view models that tells listeners when Netflix UI is
 * shown or hidden. An increment from zero reports visible at once. A drop to zero schedules a hide
 * check 500 ms later, so a brief gap between activities causes no flicker.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper

import com.netflix.mediaclient.Log

/**
 * use the singleton to set/get information about whether Netflix views are visible or not
 */
object UiVisibilityManager {
    private const val TAG = "UiVisibilityManager"
    private val listeners = mutableSetOf<UiVisibilityListener>()
    private var activityCounter: Int = 0
        set(value) {
            field = value
            Log.d(TAG, "Set activityCounter $value")
        }

    private var uiVisible = false
    private var notifiedVisible = false

    private fun notifyListeners() {
        // Notifies only when the state differs from the last one reported, so repeated shows or
        // hides are silent.
        if (notifiedVisible != uiVisible) {
            Log.d(TAG, "notifyUiVisibility: notifyUiVisible " + uiVisible)
            notifiedVisible = uiVisible
            listeners.forEach { listener ->
                listener.onNetflixUiVisibilityChange(uiVisible)
            }
        }
    }

    private fun hideUi() {
        if (activityCounter == 0) {
            uiVisible = false
            notifyListeners()
        }
    }

    fun decrementActivityCounter() {
        activityCounter--
        if (activityCounter == 0) {
            // hideUi rechecks the counter: a drop to 0 at 0 ms and an increment at 200 ms leave it
            // at 1, so nothing is reported.
            Handler(Looper.getMainLooper()).postDelayed({ hideUi() }, 500)
        }
    }

    fun incrementActivityCounter() {
        if (activityCounter == 0) {
            uiVisible = true
            notifyListeners()
        }
        activityCounter++
    }

    interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(uiVisible: Boolean)
    }

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        // A set, so adding the same listener twice keeps one entry.
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }


}
