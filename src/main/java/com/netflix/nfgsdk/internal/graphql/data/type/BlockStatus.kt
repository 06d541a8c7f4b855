package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

// The name the selections give the GraphQL type "NGPPlayerPrivacy_BlockStatus", which ComplexOperation holds: hands on to it.
class BlockStatus {
  companion object {
    val type: t_2
      get() = ComplexOperation.getMetric()
  }
}
