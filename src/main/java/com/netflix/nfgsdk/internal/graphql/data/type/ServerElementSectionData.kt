package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ServerElementSectionData {
  companion object Metric {
    /**
     * Three field entries are kept in this order; the middle one is ServerElementEntityData's
     * metric.
     */
    @get:JvmName("diff")
    val metric: c0_2 = c0_2(
      type = "PinotContinueWatchingEntityTreatment",
      fields = listOf(
        SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.Metric.metric,
        Achievement.type
      )
    )
  }
}
