package com.netflix.games.social.ui.models

/**
 * Sealed type for metric UI models, keyed by the id of the wrapped [CompositeMetrics].
 */
sealed class MetricEntry(val key: String) {
    /**
     * Keys derive only from metrics.id, so different subtypes wrapping the same CompositeMetrics
     * share one key. Equality still compares the wrapped metrics.
     */
    data class Summary(val metrics: CompositeMetrics) : MetricEntry(metrics.id) {
        companion object {
            const val TYPE_ID = 8
        }
    }

    data class Detail(val metrics: CompositeMetrics) : MetricEntry(metrics.id) {
        companion object {
            const val TYPE_ID = 8
        }
    }

    data class Composite(val metrics: CompositeMetrics) : MetricEntry(metrics.id) {
        companion object {
            const val TYPE_ID = 8
        }
    }

    data class Update(val metrics: CompositeMetrics) : MetricEntry(metrics.id) {
        companion object {
            const val TYPE_ID = 8
        }
    }
}
