package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name GameFeatures; no other holder carries its name.
class GameFeatures {
  companion object {
    val type: ObjectType = ObjectType("GameFeatures")
  }
}
