package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "NGPPlayer", which TimeZone holds: hands on to it.
class NGPPlayer {
  companion object {
    val type: ObjectType
      get() = TimeZone.putMetric()
  }
}
