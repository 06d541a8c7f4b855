package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

// The GraphQL interface name is not recoverable from the code: the holder's own name stands as the type name.
class getPlayerCentricLeaderboardEntries {
  companion object diff {
    private val type: x_2 = x_2("getPlayerCentricLeaderboardEntries")

    fun CompositeMetrics(): x_2 = type
  }
}
