package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * NGPFriendship_InvitedPlayerBlockedError object type
 */
public class HistogramBucket {
  public companion object set {
    private val blockedErrorValue: c0_2 = c0_2(
      name = "NGPFriendship_InvitedPlayerBlockedError"
    )

    /**
     * JvmName makes Java see this getter as CompositeMetrics() instead of getMetric().
     */
    @get:JvmName("CompositeMetrics")
    public val metric: c0_2
      get() = blockedErrorValue
  }
}
