package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "SubGame", which SubGameType holds: hands on to it.
class SubGame {
  companion object {
    val type: ObjectType
      get() = SubGameType.type
  }
}
