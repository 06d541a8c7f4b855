package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class EntriesConnectionResult {
  companion object Metric {
    /**
     * Built from NGPLeaderboardEntriesConnection's metric plus a EntryNotFound call, both passed after
     * type.
     */
    @get:JvmName("diff")
    val metric: UnionType = UnionType(
      type = "NGPLeaderboard_EntriesOutcome",
      NGPLeaderboardEntriesConnection.Metric.metric,
      EntryNotFound.CompositeMetrics.CompositeMetrics()
    )
  }
}
