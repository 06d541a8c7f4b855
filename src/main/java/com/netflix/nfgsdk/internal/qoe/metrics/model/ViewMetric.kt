package com.netflix.nfgsdk.internal.qoe.metrics.model

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

/**
 * Groups an SDK specific [AppView] with its metric data [TrackingInfo] and an elapsed time value.
 */
class ViewMetric(
    val view: AppView,
    /**
     * Elapsed time for the [AppView] this class represents; -1 when not set.
     */
    var diff: Long = -1,
    val metric: TrackingInfo? = null
) {
    /**
     * Only -1 means unset, so 0 and other negative values count as set.
     */
    fun hasDiff(): Boolean {
        return diff != -1L
    }

    /**
     * Restores the -1 sentinel, so hasDiff returns false until diff is reassigned.
     */
    fun clearDiff() {
        diff = -1
    }
}
