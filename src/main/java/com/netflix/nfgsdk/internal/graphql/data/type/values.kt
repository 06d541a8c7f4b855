package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The GraphQL object type name is not recoverable from the code: the holder's own name stands as the type name.
class values {
  companion object diff {
    private val type: c0_2 = c0_2("values")

    fun CompositeMetrics(): c0_2 = type
  }
}
