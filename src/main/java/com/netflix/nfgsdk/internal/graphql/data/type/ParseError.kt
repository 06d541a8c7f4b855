package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class ParseError(
  @get:JvmName("diff")
  val value: String
) {
  GROWTH("GROWTH"),
  MESSAGING("MESSAGING"),
  OTHER("OTHER"),

  /**
   * Stands for any value sent by the server that is not listed in this enum.
   */
  UNKNOWN__("UNKNOWN__");

  companion object putMetric {
    @JvmField
    val CompositeMetrics: EnumType = EnumType("GrowthNodeType")

    /**
     * Exact, case-sensitive match; any unlisted or empty name maps to UNKNOWN__ rather than
     * failing.
     */
    fun getMetric(name: String): ParseError = ParseError.values().find { it.value == name } ?: UNKNOWN__
  }
}
