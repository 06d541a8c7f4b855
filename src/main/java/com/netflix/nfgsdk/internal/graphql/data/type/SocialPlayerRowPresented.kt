/*
 * Exposes a single GraphQL ObjectType named NGPSignupAccountConfirmMode through the companion's
 * CompositeMetrics accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialPlayerRowPresented {
  companion object getMetric {
    /**
     * SocialPresentActionSheetEnd lists this type as a member of its union.
     */
    private val metric: ObjectType = ObjectType(type = "NGPSignupAccountConfirmMode")

    fun CompositeMetrics(): ObjectType = metric
  }
}
