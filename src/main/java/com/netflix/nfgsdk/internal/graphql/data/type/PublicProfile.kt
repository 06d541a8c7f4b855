package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PublicProfile {
  companion object diff {
    /**
     * Built once, on first use; its single field is taken from GuestModeSetupEnd.diff.
     */
    private val metric: c0_2 = c0_2(
      type = "NGPPublicUser",
      fields = listOf(GuestModeSetupEnd.metric)
    )

    fun CompositeMetrics(): c0_2 = metric
  }
}
