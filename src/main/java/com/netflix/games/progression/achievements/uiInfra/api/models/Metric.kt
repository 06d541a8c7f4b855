package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * These are marker objects, which MetricSet holds in a list.
 */
sealed interface Metric {
    object First : Metric
    object Second : Metric
}
