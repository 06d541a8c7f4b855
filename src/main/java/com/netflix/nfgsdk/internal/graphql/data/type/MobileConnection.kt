package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class MobileConnection {
  public companion object putMetric {
    private val type: c0_2 = c0_2(
      "NGPLimitsExceededError",
      )

    /**
     * Holds only a name and no treatments; getMetric() returns this one instance.
     */
    public fun getMetric(): c0_2 = type
  }
}
