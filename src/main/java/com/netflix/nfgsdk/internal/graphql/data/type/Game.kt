package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "Game", which fromLibcore holds: hands on to it.
class Game {
  companion object {
    val type: ObjectType
      get() = fromLibcore.CompositeMetrics()
  }
}
