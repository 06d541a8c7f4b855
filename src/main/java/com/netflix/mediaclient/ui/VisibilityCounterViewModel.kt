package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel

import com.netflix.mediaclient.Log

/**
 * increment activityCounter to keep track of how many "view" are currently tracked as visible.
 *
 * If activityCounter is bigger than 0, then the user sees Netflix activities.
 */
class VisibilityCounterViewModel : ViewModel() {
    companion object {
        /**
         * Shares the manager's tag, so both log under one name.
         */
        private const val TAG = "UiVisibilityManager"
    }

    /**
     * One increment per ViewModel, paired with the one decrement in onCleared. The count therefore
     * equals the number of live instances.
     */
    init {
        Log.d(TAG, "VisibilityCounterViewModel: incrementCounter++")
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "VisibilityCounterViewModel: decrementCounter--")
        UiVisibilityManager.decrementActivityCounter()
    }
}
