package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ScreenResolution {
  companion object Metric {
    /**
     * Java callers reach this value through the getter name putMetric.
     */
    @get:JvmName("putMetric")
    val metric: c0_2 = c0_2(
      type = "NGPLogoutSuccess"
    )
  }
}
