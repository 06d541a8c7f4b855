package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "SubGame", which SubGameType holds: hands on to it.
class SubGame {
  companion object {
    val type: c0_2
      get() = SubGameType.type
  }
}
