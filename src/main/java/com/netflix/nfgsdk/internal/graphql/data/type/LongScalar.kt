package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

class LongScalar {
  companion object CompositeMetrics {
    /**
     * Created once, so CompositeMetrics() returns the same instance on each call.
     */
    private val longTypeValue: r_2 = r_2(name = "Long", className = "kotlin.Any")

    fun CompositeMetrics(): r_2 = longTypeValue
  }
}
