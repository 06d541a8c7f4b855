package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/ComposeViewOverlayManager.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class PreferredLanguageReset(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  fun putMetric(): String = rawValue

  companion object getMetric {
    fun fromRawValue(rawValue: String): PreferredLanguageReset = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
