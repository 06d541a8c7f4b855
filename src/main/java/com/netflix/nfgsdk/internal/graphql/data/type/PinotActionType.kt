package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

// The name the selections give the GraphQL type "PinotAction", which NetflixUiEnd holds: hands on to it.
class PinotActionType {
  companion object {
    fun type(): UnionType = NetflixUiEnd.diff()
  }
}
