package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPLeaderboardEntriesConnection {
  companion object Metric {
    /**
     * EntriesConnectionResult reads this value while building its own metric.
     */
    @get:JvmName("set")
    val metric: c0_2 = c0_2(
      type = "NGPLeaderboard_EntriesConnection"
    )
  }
}
