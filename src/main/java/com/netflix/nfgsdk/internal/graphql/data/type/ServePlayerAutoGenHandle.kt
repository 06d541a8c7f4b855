package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class ServePlayerAutoGenHandle {
  companion object Metric {
    /**
     * SavePlayerHandleError lists this value as its only field.
     */
    @get:JvmName("getMetric")
    val metric: x_2 = x_2(
      type = "PinotBaseSectionTreatment"
    )
  }
}
