package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class RequestPlayerAccess {
  companion object Metric {
    /**
     * Java sees this getter as diff(); Kotlin code still uses metric.
     */
    @get:JvmName("diff")
    val metric: c0_2 = c0_2(
      type = "PinotBannerWithTrailerEntityTreatment",
      fields = listOf(
        Achievement.type
      )
    )
  }
}
