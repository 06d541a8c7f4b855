package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServerElementSectionDataSingleItemSectionData {
  companion object Metric {
    /**
     * Uses InterfaceType like ServePlayerAutoGenHandle and holds just its type string.
     */
    @get:JvmName("putMetric")
    val metric: InterfaceType = InterfaceType(
      type = "PinotContextualEvidenceContainer"
    )
  }
}
