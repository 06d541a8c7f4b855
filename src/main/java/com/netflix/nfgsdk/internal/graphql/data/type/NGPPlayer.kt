package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "NGPPlayer", which TimeZone holds: hands on to it.
class NGPPlayer {
  companion object {
    val type: c0_2
      get() = TimeZone.putMetric()
  }
}
