package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class EntriesConnectionResult {
  companion object Metric {
    /**
     * Built from NGPLeaderboardEntriesConnection's metric plus a EntryNotFound call, both passed after
     * type.
     */
    @get:JvmName("diff")
    val metric: i0_2 = i0_2(
      type = "NGPLeaderboard_EntriesOutcome",
      NGPLeaderboardEntriesConnection.Metric.metric,
      EntryNotFound.CompositeMetrics.CompositeMetrics()
    )
  }
}
