package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/DeviceLocale.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class AchievementsRepo(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  fun set(): String = rawValue

  companion object set {
    fun diff(rawValue: String): AchievementsRepo = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
