package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/OsVersion.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class getPosition(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  fun putMetric(): String = rawValue

  companion object getMetric {
    fun putMetric(rawValue: String): getPosition = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
