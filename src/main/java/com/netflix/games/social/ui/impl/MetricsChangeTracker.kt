package com.netflix.games.social.ui.impl

import com.netflix.mediaclient.service.tracking.state.TrackedState

internal class MetricsChangeTracker {

    private val lastMetrics = mutableMapOf<String, TrackedState.Current?>()

    /**
     * Stores [metrics] under [key] and returns true if it equals the value stored before.
     */
    fun updateAndCheckUnchanged(key: String, metrics: TrackedState): Boolean {
        // States other than Current return false and leave the stored value as it was.
        if (metrics !is TrackedState.Current) return false
        val stored = lastMetrics[key]
        // The first Current value for a key, whether registered or not, counts as changed.
        if (stored == null) {
            lastMetrics[key] = metrics
            return false
        }
        val unchanged = stored.id == metrics.id &&
            stored.version == metrics.version &&
            stored.payload == metrics.payload
        lastMetrics[key] = metrics
        return unchanged
    }

    fun registerKeys(keys: List<String>) {
        for (key in keys) {
            lastMetrics.putIfAbsent(key, null)
        }
    }
}
