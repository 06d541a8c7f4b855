package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class ServerElementSectionDataSingleItemSectionData {
  companion object Metric {
    /**
     * Uses x_2 like ServePlayerAutoGenHandle and holds just its type string.
     */
    @get:JvmName("putMetric")
    val metric: x_2 = x_2(
      type = "PinotContextualEvidenceContainer"
    )
  }
}
