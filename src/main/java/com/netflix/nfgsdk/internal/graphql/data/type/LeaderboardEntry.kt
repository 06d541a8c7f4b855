package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/Device.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class LeaderboardEntry(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): LeaderboardEntry = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
