package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * NGP_GameSunset object type
 */
public class GamerProfileIdAccess {
  public companion object getMetric {
    private val sunsetValue: c0_2 = c0_2(
      name = "NGP_GameSunset"
    )

    /**
     * Exposed to Java as diff(); Kotlin callers keep using metric.
     */
    @get:JvmName("diff")
    public val metric: c0_2
      get() = sunsetValue
  }
}
