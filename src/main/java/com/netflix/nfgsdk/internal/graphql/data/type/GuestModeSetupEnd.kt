package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

/**
 * Node interface type
 */
public class GuestModeSetupEnd {
  public companion object diff {
    private val nodeValue: x_2 = x_2(
      name = "Node"
    )

    /**
     * Java callers use getMetric(); Kotlin callers still write metric.
     */
    @get:JvmName("getMetric")
    public val metric: x_2
      get() = nodeValue
  }
}
