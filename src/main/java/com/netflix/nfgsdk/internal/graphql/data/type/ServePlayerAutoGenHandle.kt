/*
 * Holds the PinotBaseSectionTreatment InterfaceType, and SavePlayerHandleError puts this same
 * instance in its fields list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServePlayerAutoGenHandle {
  companion object Metric {
    @get:JvmName("getMetric")
    val metric: InterfaceType = InterfaceType(
      type = "PinotBaseSectionTreatment"
    )
  }
}
