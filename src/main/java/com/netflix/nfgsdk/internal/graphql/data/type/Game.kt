package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class Game {
  public companion object putMetric {
    /**
     * The five implements entries are evaluated once, in list order, when this companion first
     * initializes.
     */
    private val CompositeMetrics: c0_2 = c0_2("Game",
        implements = listOf(CpuMetricsCollector.type, GuestModeSetupEnd.metric,
        LegacyNetflixAccessTokenGetEnd.putMetric, PromotableVideo.type,
        UnifiedEntity.metric))

    public fun CompositeMetrics(): c0_2 = CompositeMetrics
  }
}
