/*
 * Defines the PinotBillboardSectionTreatment ObjectType; its fields list holds the
 * PinotBaseSectionTreatment InterfaceType from ServePlayerAutoGenHandle.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SavePlayerHandleError {
  companion object Metric {
    /**
     * Java reads this as Metric.getMetric().
     */
    @get:JvmName("getMetric")
    val metric: ObjectType = ObjectType(
      type = "PinotBillboardSectionTreatment",
      fields = listOf(
        ServePlayerAutoGenHandle.Metric.metric
      )
    )
  }
}
