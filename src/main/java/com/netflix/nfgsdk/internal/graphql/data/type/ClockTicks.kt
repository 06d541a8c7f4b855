package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/SystemMetrics.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class ClockTicks(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  fun value(): String = rawValue

  companion object {
    fun parse(rawValue: String): ClockTicks = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
