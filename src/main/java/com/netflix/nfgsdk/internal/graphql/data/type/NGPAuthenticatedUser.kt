package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPAuthenticatedUser {
  public companion object CompositeMetrics {
    /**
     * This has the same single possible type as readNumber. The Java getter is putMetric().
     */
    @get:JvmName("putMetric")
    public val type: c0_2 = c0_2(
      name = "NGPAuthenticatedUser",
      possibleTypes = listOf(
        GuestModeSetupEnd.metric
      ),
    )
  }
}
