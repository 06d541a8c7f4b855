/*
 * Maps raw strings of the NGPPlayerPrivacy_BlockStatus enum to entries; set matches on value and
 * returns UNKNOWN__ for any string no entry carries.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class BlockStatus(
  @get:JvmName("CompositeMetrics")
  public val `value`: String,
) {
  NONE("NONE"),
  BLOCKED("BLOCKED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object `set` {
    private val type: EnumType = EnumType("NGPPlayerPrivacy_BlockStatus")

    public fun getMetric(): EnumType = type

    // Values this client does not know map to UNKNOWN__.
    public fun `set`(`value`: String): BlockStatus = values().find {
      it.value == value
    } ?: UNKNOWN__
  }
}
