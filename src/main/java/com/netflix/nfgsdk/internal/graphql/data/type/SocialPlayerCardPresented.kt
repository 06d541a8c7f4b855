package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SocialPlayerCardPresented {
  companion object putMetric {
    /**
     * No fields are passed; only the type name is set.
     */
    private val metric: c0_2 = c0_2(type = "NGPSignupFlowState")

    fun CompositeMetrics(): c0_2 = metric
  }
}
