package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each constant's value equals its name. putMetric() returns that value, and set(String) matches
 * against it.
 */
enum class NgpSSOLoginFailureCause(private val value: String) {
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  TOKEN_INVALID("TOKEN_INVALID"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  fun putMetric() : String = value

  companion object diff {
    private val metric: EnumType = EnumType(name = "NGPSSOLoginFailureCause")

    /**
     * Overload with no argument; returns the shared EnumType rather than a constant.
     */
    fun set(): EnumType = metric
    /**
     * Safely converts a String value to [NgpSSOLoginFailureCause] enum type.
     */
    fun set(value: String): NgpSSOLoginFailureCause =
        values().find { it.putMetric() == value } ?: UNKNOWN__
  }
}
