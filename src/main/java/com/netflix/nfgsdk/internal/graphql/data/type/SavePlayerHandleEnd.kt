package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class SavePlayerHandleEnd {
  companion object Metric {
    /**
     * Built with x_2 rather than c0_2 and given only a type string.
     */
    @get:JvmName("set")
    val metric: x_2 = x_2(
      type = "PinotBaseSection"
    )
  }
}
