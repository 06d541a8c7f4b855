package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotPostPlayActionTitleArtEntityTreatment {
  public companion object set {
    /**
     * The AlertPresented entry comes before Achievement, as in putMetric. The Java getter is
     * putMetric().
     */
    @get:JvmName("putMetric")
    public val type: c0_2 = c0_2(
      name = "PinotPostPlayActionTitleArtEntityTreatment",
      possibleTypes = listOf(
        AlertPresented.CompositeMetrics,
        Achievement.type
      ),
    )
  }
}
