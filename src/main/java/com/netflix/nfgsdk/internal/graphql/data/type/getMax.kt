package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/DeviceBatteryMetricsCollector.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class getMax(val metric: String) {
  UNKNOWN__("UNKNOWN__");

  companion object putMetric {
    fun diff(metric: String): getMax = entries.find { it.metric == metric } ?: UNKNOWN__
  }
}
