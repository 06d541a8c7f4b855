package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The GraphQL object type that the selections name GameTag; no other holder carries its name.
class GameTag {
  companion object {
    val type: ObjectType = ObjectType("GameTag")
  }
}
