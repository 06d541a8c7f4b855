/*
 * Declares the GraphQL union type UPIHandleConfigurationOutcome with two member types, built once
 * in the companion object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class AggregatedStat {
    public companion object getMetric {
        @get:JvmName("diff")
        public val diff: UnionType = UnionType("UPIHandleConfigurationOutcome",
            getPlayerLeaderboardEntry.getMetric.CompositeMetrics, FeatureConfigurationUnavailable.type)
    }
}
