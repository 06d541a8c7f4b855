package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

// The GraphQL scalar that the selections name GameId; no other holder carries its name.
class GameId {
  companion object {
    val type: r_2 = r_2("GameId", "kotlin.Any")
  }
}
