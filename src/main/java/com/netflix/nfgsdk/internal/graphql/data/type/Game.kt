/*
 * Builds the Game object type once, listing five interface types taken from other holders, and
 * returns that same instance from CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Game {
  public companion object putMetric {
    private val CompositeMetrics: ObjectType = ObjectType("Game",
        implements = listOf(CpuMetricsCollector.type, GuestModeSetupEnd.metric,
        LegacyNetflixAccessTokenGetEnd.putMetric, PromotableVideo.type,
        UnifiedEntity.metric))

    public fun CompositeMetrics(): ObjectType = CompositeMetrics
  }
}
