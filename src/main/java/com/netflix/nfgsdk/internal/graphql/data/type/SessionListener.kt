package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class SessionListener {
  public companion object CompositeMetrics {
    /**
     * Created once when the companion initializes; set() hands back this same instance on every
     * call.
     */
    private val definition: c0_2 = c0_2(
      name = "PinotCloudAppIconBillboardEntityTreatment",
      implements = listOf(
        PreferredLanguageSetCached.type,
        AlertPresented.CompositeMetrics,
        SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.metric,
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type,
      ),
    )

    public fun set(): c0_2 = definition
  }
}
