/*
 * Holds the PinotContentMetadataContainer InterfaceType, created once with the companion and
 * reused in ServerElementSectionData's fields list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServerElementEntityData {
  companion object Metric {
    @get:JvmName("getMetric")
    val metric: InterfaceType = InterfaceType(
      type = "PinotContentMetadataContainer"
    )
  }
}
