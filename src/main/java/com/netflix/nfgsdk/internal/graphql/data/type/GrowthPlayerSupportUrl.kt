package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class GrowthPlayerSupportUrl {
  companion object Metric {
    /**
     * Java reads this through set(), which here is a getter.
     */
    @get:JvmName("set")
    val metric: c0_2 = c0_2(
      type = "GrowthSupportUrl"
    )
  }
}
