package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class readNumber {
  public companion object getMetric {
    /**
     * Java reads this as readNumber.type, built once on first access.
     */
    @get:JvmName("CompositeMetrics")
    public val type: c0_2 = c0_2(
      name = "ConsumerCountry",
      possibleTypes = listOf(
        GuestModeSetupEnd.metric
      ),
    )
  }
}
