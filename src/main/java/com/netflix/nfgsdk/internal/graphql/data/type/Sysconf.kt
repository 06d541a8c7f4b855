package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/SysconfAdapter.kt. The code names none of its values, so only the
// UNKNOWN__ fallback stands: every raw value reads as UNKNOWN__.
enum class Sysconf(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): Sysconf = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
