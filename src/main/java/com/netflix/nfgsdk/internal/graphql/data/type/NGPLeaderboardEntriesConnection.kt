package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboardEntriesConnection {
  companion object Metric {
    /**
     * EntriesConnectionResult reads this value while building its own metric.
     */
    @get:JvmName("set")
    val metric: ObjectType = ObjectType(
      type = "NGPLeaderboard_EntriesConnection"
    )
  }
}
