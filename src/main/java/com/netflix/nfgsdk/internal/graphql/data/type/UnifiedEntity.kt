package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

// The name the selections give the GraphQL type "UnifiedEntity", which StatsApi holds: hands on to it.
class UnifiedEntity {
  companion object {
    val type: InterfaceType
      get() = StatsApi.metric
  }
}
