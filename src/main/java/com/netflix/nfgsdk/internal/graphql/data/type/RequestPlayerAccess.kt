/*
 * Exposes one shared ObjectType named PinotBannerWithTrailerEntityTreatment, with Achievement.type
 * as its sole field entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RequestPlayerAccess {
  companion object Metric {
    /**
     * Java reads this as Metric.diff().
     */
    @get:JvmName("diff")
    val metric: ObjectType = ObjectType(
      type = "PinotBannerWithTrailerEntityTreatment",
      fields = listOf(
        Achievement.type
      )
    )
  }
}
