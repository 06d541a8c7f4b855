package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

// The name the selections give the GraphQL type "PinotAction", which NetflixUiEnd holds: hands on to it.
class PinotActionType {
  companion object {
    fun type(): i0_2 = NetflixUiEnd.diff()
  }
}
