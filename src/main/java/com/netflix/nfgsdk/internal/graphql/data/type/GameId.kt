package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

// The GraphQL scalar that the selections name GameId; no other holder carries its name.
class GameId {
  companion object {
    val type: CustomScalarType = CustomScalarType("GameId", "kotlin.Any")
  }
}
