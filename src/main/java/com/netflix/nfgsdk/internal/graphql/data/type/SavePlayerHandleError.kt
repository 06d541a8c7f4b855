package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SavePlayerHandleError {
  companion object Metric {
    /**
     * Its one field is ServePlayerAutoGenHandle's metric, so that companion is initialised before
     * this value.
     */
    @get:JvmName("getMetric")
    val metric: c0_2 = c0_2(
      type = "PinotBillboardSectionTreatment",
      fields = listOf(
        ServePlayerAutoGenHandle.Metric.metric
      )
    )
  }
}
