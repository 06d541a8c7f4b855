package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

// The GraphQL interface name is not recoverable from the code: the holder's own name stands as the type name.
class getPlayerCentricLeaderboardEntries {
  companion object diff {
    private val type: InterfaceType = InterfaceType("getPlayerCentricLeaderboardEntries")

    fun CompositeMetrics(): InterfaceType = type
  }
}
