package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class RequestPlayerAccessEnd {
  companion object Metric {
    /**
     * Same single field entry as RequestPlayerAccess; only the type string differs.
     */
    @get:JvmName("CompositeMetrics")
    val metric: c0_2 = c0_2(
      type = "PinotBoxShotEntityTreatment",
      fields = listOf(
        Achievement.type
      )
    )
  }
}
