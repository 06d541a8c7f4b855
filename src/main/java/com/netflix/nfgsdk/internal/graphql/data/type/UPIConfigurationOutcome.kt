/*
 * Holds the UPIConfigurationOutcome union type as one shared value, built when the getMetric
 * companion first loads; Java callers reach it as putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class UPIConfigurationOutcome {
    companion object getMetric {
        /**
         * Positional arguments: name first, then LeaderboardsApi.set and
         * DeviceBatteryMetrics.putMetric.
         */
        @get:JvmName("putMetric")
        val type: UnionType = UnionType(
                "UPIConfigurationOutcome",
                LeaderboardsApi.set,
                DeviceBatteryMetrics.putMetric
        )

    }
}
