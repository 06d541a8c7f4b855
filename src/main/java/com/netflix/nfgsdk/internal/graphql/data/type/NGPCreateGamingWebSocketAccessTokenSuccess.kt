package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPCreateGamingWebSocketAccessTokenSuccess {
  public companion object diff {
    /**
     * This is created once with the companion; putMetric() hands back this same instance.
     */
    private val CompositeMetrics: c0_2 = c0_2("NGPCreateGamingWebSocketAccessTokenSuccess")

    public fun putMetric(): c0_2 = CompositeMetrics
  }
}
