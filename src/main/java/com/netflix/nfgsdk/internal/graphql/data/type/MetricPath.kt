package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/StatefulSystemMetricsCollector.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class MetricPath(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  fun value(): String = rawValue

  companion object {
    fun parse(rawValue: String): MetricPath = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
