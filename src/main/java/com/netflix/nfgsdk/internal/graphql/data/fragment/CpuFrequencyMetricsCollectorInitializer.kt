package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class CpuFrequencyMetricsCollectorInitializer(
  val position: kotlin.Int,
  val rank: kotlin.Int,
  val statValue: kotlin.Any,
  val player: Player
) : w_2 {
  override fun toString(): kotlin.String =
      "LeaderboardEntry(position=$position, rank=$rank, statValue=$statValue, player=$player)"

  data class Player(
    val id: kotlin.String,
    val stats: CompositeStats
  ) {
    /**
     * Log output shows the player id under the CompositeMetrics label and the stats under diff.
     */
    override fun toString(): kotlin.String = "putMetric(CompositeMetrics=$id, diff=$stats)"
  }
}
