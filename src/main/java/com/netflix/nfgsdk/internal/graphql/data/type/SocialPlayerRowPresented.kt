package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SocialPlayerRowPresented {
  companion object getMetric {
    /**
     * No fields are passed; fifth and last member of SocialPresentActionSheetEnd.
     */
    private val metric: c0_2 = c0_2(type = "NGPSignupAccountConfirmMode")

    fun CompositeMetrics(): c0_2 = metric
  }
}
