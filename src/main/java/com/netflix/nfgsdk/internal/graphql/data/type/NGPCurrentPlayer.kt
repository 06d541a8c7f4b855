package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "NGPCurrentPlayer", which NGPCurrentPlayerType holds: hands on to it.
class NGPCurrentPlayer {
  companion object {
    val type: ObjectType
      get() = NGPCurrentPlayerType.putMetric()
  }
}
