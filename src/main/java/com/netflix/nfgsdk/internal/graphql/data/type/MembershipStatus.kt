/*
 * Lists membership states, each paired with its raw string, plus a companion that supplies the
 * Apollo EnumType and turns raw strings back into constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class MembershipStatus(
  @get:JvmName("CompositeMetrics")
  public val rawValue: String,
) {
  CURRENT_MEMBER("CURRENT_MEMBER"),
  FORMER_MEMBER("FORMER_MEMBER"),
  NEVER_MEMBER("NEVER_MEMBER"),
  NON_REGISTERED_MEMBER("NON_REGISTERED_MEMBER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object getMetric {
    private val type: EnumType = EnumType("MembershipStatus")

    public fun putMetric(): EnumType = type

    /**
     * Searches values() in order; any string that matches no rawValue, such as "PAST_MEMBER",
     * returns UNKNOWN__ instead of throwing.
     */
    public fun CompositeMetrics(rawValue: String): MembershipStatus = MembershipStatus.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
