package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields as CompositeStats

data class LeaderboardEntryFragment(
  val position: kotlin.Int,
  val rank: kotlin.Int,
  val statValue: kotlin.Any,
  val player: Player
) : w_2 {
  override fun toString(): kotlin.String =
      "LeaderboardEntry(position=$position, rank=$rank, statValue=$statValue, player=$player)"

  data class Player(
    val __typename: kotlin.String,
    val playerData: CompositeStats
  ) {
    /**
     * Log output shows the player __typename under the CompositeMetrics label and the player data under diff.
     */
    override fun toString(): kotlin.String = "putMetric(CompositeMetrics=$__typename, diff=$playerData)"
  }
}
