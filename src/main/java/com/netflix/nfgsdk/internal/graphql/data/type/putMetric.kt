package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class putMetric {
  /**
   * The companion is unnamed, so Java reaches the getter as putMetric.type.
   */
  public companion object {
    @get:JvmName("set")
    public val type: ObjectType = ObjectType(
      name = "AB70657_PinotStandardSpotlightEntityTreatment",
      possibleTypes = listOf(
        AlertPresented.CompositeMetrics,
        SignedOut.diff.CompositeMetrics(),
        ServerElementSectionDataSingleItemSectionData.metric,
        Achievement.type
      ),
    )
  }
}
