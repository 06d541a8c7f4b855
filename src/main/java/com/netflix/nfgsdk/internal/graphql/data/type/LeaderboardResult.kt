/*
 * Declares the GraphQL union NGPLeaderboard_Outcome over four member types held in other classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class LeaderboardResult {
  public companion object set {
    /**
     * Java reads it as LeaderboardResult.set.set().
     */
    @get:JvmName("set")
    public val type: UnionType = UnionType(
      "NGPLeaderboard_Outcome",
      Leaderboard.set.set(),
      LeaderboardNotFound.putMetric.putMetric(),
      Tracked.set.getMetric(),
      DeepLinkSharedContext.type,
    )
  }
}
