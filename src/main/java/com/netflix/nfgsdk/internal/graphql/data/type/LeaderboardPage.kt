package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/SeveredForVppa.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class LeaderboardPage(val pageId: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromValue(pageId: String): LeaderboardPage = entries.find { it.pageId == pageId } ?: UNKNOWN__
  }
}
