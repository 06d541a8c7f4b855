/*
 * Builds the PinotContinueWatchingEntityTreatment ObjectType once, from three field entries kept
 * in written order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerElementSectionData {
  companion object Metric {
    /**
     * Java reads this as Metric.diff(), and the SignedOut call runs once, when the companion
     * initializes.
     */
    @get:JvmName("diff")
    val metric: ObjectType = ObjectType(
      type = "PinotContinueWatchingEntityTreatment",
      fields = listOf(
        SignedOut.diff.CompositeMetrics(),
        ServerElementEntityData.Metric.metric,
        Achievement.type
      )
    )
  }
}
