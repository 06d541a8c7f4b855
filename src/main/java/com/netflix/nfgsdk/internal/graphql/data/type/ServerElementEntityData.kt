package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class ServerElementEntityData {
  companion object Metric {
    /**
     * ServerElementSectionData includes this value in its list of fields.
     */
    @get:JvmName("getMetric")
    val metric: x_2 = x_2(
      type = "PinotContentMetadataContainer"
    )
  }
}
