package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "NGPCurrentPlayer", which NGPCurrentPlayerType holds: hands on to it.
class NGPCurrentPlayer {
  companion object {
    val type: c0_2
      get() = NGPCurrentPlayerType.putMetric()
  }
}
