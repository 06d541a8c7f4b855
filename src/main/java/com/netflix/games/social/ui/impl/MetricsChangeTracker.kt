package com.netflix.games.social.ui.impl

import com.netflix.mediaclient.service.nrts.api.TopicMessage as TrackedState

internal class MetricsChangeTracker {

    private val lastMetrics = mutableMapOf<String, TrackedState.Entry?>()

    /**
     * Stores [metrics] under [key] and returns true if it equals the value stored before.
     */
    fun updateAndCheckUnchanged(key: String, metrics: TrackedState): Boolean {
        // Messages other than an Entry return false and leave the stored value as it was.
        if (metrics !is TrackedState.Entry) return false
        val stored = lastMetrics[key]
        // The first Entry for a key, whether registered or not, counts as changed.
        if (stored == null) {
            lastMetrics[key] = metrics
            return false
        }
        val unchanged = stored.name == metrics.name &&
            stored.timeout == metrics.timeout &&
            stored.data == metrics.data
        lastMetrics[key] = metrics
        return unchanged
    }

    fun registerKeys(keys: List<String>) {
        for (key in keys) {
            lastMetrics.putIfAbsent(key, null)
        }
    }
}
