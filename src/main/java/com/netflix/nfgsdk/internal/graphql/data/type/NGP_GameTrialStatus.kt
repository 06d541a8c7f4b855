/*
 * Lists game trial states with their raw strings; the companion supplies the Apollo EnumType
 * through set() and maps raw strings back to constants through diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class NGP_GameTrialStatus(
  @get:JvmName("diff")
  public val rawValue: String,
) {
  NONE("NONE"),
  ACTIVE("ACTIVE"),
  ENDED("ENDED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object CompositeMetrics {
    private val type: EnumType = EnumType("NGP_GameTrialStatus")

    public fun set(): EnumType = type

    /**
     * Matching is exact and case-sensitive, so "active" returns UNKNOWN__.
     */
    public fun diff(rawValue: String): NGP_GameTrialStatus = NGP_GameTrialStatus.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
