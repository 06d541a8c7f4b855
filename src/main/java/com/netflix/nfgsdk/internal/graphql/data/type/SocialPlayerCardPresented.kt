/*
 * Exposes a single GraphQL ObjectType named NGPSignupFlowState through the companion's
 * CompositeMetrics accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialPlayerCardPresented {
  companion object putMetric {
    /**
     * It is built once, when the companion initializes, and every call returns that same instance.
     */
    private val metric: ObjectType = ObjectType(type = "NGPSignupFlowState")

    fun CompositeMetrics(): ObjectType = metric
  }
}
