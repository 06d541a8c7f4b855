package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

// The name the selections give the GraphQL type "UnifiedEntity", which StatsApi holds: hands on to it.
class UnifiedEntity {
  companion object {
    val type: x_2
      get() = StatsApi.metric
  }
}
