package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

// The name the selections give the GraphQL type "NGPLimitsResult", which Esn holds: hands on to it.
class LimitsResult {
  companion object {
    val type: UnionType
      get() = Esn.getType()
  }
}
