package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

public class AggregatedStat {
    /**
     * diff is built once, on first companion access, from two other companions' values.
     */
    public companion object getMetric {
        @get:JvmName("diff")
        public val diff: i0_2 = i0_2("UPIHandleConfigurationOutcome",
            getPlayerLeaderboardEntry.getMetric.CompositeMetrics, FeatureConfigurationUnavailable.type)
    }
}
