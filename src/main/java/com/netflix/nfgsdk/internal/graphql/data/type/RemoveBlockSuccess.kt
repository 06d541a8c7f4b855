package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class RemoveBlockSuccess {
  companion object Metric {
    /**
     * No fields list is passed here; only the type string is given.
     */
    @get:JvmName("getMetric")
    val metric: c0_2 = c0_2(
      type = "NGPPlayerPrivacy_RemovePlayerBlockSuccess"
    )
  }
}
