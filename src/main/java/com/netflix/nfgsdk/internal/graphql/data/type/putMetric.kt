package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class putMetric {
  /**
   * The companion is unnamed, so Java reaches the getter as putMetric.type.
   */
  public companion object {
    @get:JvmName("set")
    public val type: c0_2 = c0_2(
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
