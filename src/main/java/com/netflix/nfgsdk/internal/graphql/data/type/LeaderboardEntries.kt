package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/TestAllocations.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class LeaderboardEntries(val metric: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun parse(metric: String): LeaderboardEntries = entries.find { it.metric == metric } ?: UNKNOWN__
  }
}
