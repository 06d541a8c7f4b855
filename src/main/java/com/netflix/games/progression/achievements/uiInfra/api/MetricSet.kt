package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.uiInfra.api.models.Metric

/**
 * The default empty list lets MetricSet() be built with no metrics.
 */
data class MetricSet(val metrics: List<Metric> = emptyList())
