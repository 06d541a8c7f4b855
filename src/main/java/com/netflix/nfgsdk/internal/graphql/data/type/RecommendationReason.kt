/*
 * Maps the GraphQL enum NGPFriendship_RecommendationReason to Kotlin constants; unmatched raw
 * values read as UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class RecommendationReason(private val metric: String) {
  SAME_ACCOUNT("SAME_ACCOUNT"),
  GAME_INTERACTION("GAME_INTERACTION"),
  UNKNOWN__("UNKNOWN__");

  fun CompositeMetrics(): String = metric

  companion object putMetric {
    private val set: EnumType = EnumType("NGPFriendship_RecommendationReason")

    fun getMetric(): EnumType = set

    /**
     * This overload of getMetric() finds the constant by exact raw value, so "SAME_ACCOUNT" gives
     * SAME_ACCOUNT and "OTHER" gives UNKNOWN__.
     */
    fun getMetric(p0: String): RecommendationReason =
        RecommendationReason.values().find { it.CompositeMetrics() == p0 } ?: UNKNOWN__
  }
}
