package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Raw values are matched exactly and case-sensitively. For example, set("normal") and
 * set("REINSTALL") both return UNKNOWN__ instead of throwing.
 */
enum class InstallType private constructor(
  value: String
) {
  APP_UPDATED("APP_UPDATED"),

  NEW_INSTALL("NEW_INSTALL"),

  NORMAL("NORMAL"),

  /**
   * Fallback for raw values that match no other constant
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * From Java this getter is getMetric(), not getRawValue().
   */
  @get:JvmName("getMetric")
  val rawValue: String

  init {
    rawValue = value
  }

  /**
   * set() calls values(), which builds a new array on every call and scans it in declaration
   * order.
   */
  companion object putMetric {
    @JvmField
    val CompositeMetrics: EnumType = EnumType("AppVersionState")

    // Looks up the constant by its raw value, UNKNOWN__ if none matches
    fun set(rawValue: String): InstallType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
