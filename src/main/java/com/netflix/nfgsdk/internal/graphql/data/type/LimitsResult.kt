package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

// The name the selections give the GraphQL type "NGPLimitsResult", which Esn holds: hands on to it.
class LimitsResult {
  companion object {
    val type: i0_2
      get() = Esn.getType()
  }
}
