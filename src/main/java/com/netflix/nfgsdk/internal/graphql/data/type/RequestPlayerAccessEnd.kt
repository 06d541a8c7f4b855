/*
 * Exposes one ObjectType named PinotBoxShotEntityTreatment, built once with Achievement.type as
 * its only field entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RequestPlayerAccessEnd {
  companion object Metric {
    /**
     * Java reads this as Metric.CompositeMetrics().
     */
    @get:JvmName("CompositeMetrics")
    val metric: ObjectType = ObjectType(
      type = "PinotBoxShotEntityTreatment",
      fields = listOf(
        Achievement.type
      )
    )
  }
}
