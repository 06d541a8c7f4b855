package com.netflix.nfgsdk.internal.qoe.metrics.performance.aggregation.trackers

import com.netflix.cl.model.SummaryStatistics
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.api.metrics.PutMetricListener
import org.json.JSONException
import org.json.JSONObject

/**
 * A metric tracker can be started, stopped and queried for summaries.
 */
abstract class MetricTracker constructor(val target: MetricType, private var listener: PutMetricListener?) {

    private var active: Boolean = false

    /**
     * Begin tracking for this metric and notify the listener.
     */
    open fun start() {
        // Only the inactive-to-active transition notifies the listener, so repeated calls to start
        // send one onMetricStarted.
        if (!active) {
            active = true
            listener?.onMetricStarted(target)
        }
    }

    /**
     * Is the metric currently active.
     */
    fun isActive(): Boolean = active

    /**
     * Stop tracking for this metric and notify the listener.
     */
    open fun stop() {
        // Stop on an inactive tracker does nothing, so each onMetricStopped pairs with one earlier
        // start.
        if (active) {
            active = false
            listener?.onMetricStopped(target)
        }
    }

    /**
     * Notify the listener that the metric was updated.
     */
    open fun update() {
        // Sent whether or not the tracker is active; with a null listener nothing is notified.
        listener?.onMetricUpdated(target)
    }

    /**
     * Collect the metric data gathered by this [MetricTracker].
     */
    abstract fun collect()

    /**
     * Tell whether this [MetricTracker] is ready.
     */
    abstract fun isReady(): Boolean

    /**
     * Get a snapshot of the metric summaries, keyed by name.
     */
    abstract fun summaries(): Map<String, SummaryStatistics>

    /**
     * The aggregated metric as json, or null if there is none.
     */
    @Throws(JSONException::class)
    open fun toJson(): JSONObject? {
        return null
    }
}
