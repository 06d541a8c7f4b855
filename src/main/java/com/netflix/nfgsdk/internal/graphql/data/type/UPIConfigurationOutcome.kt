package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class UPIConfigurationOutcome {
    companion object getMetric {
        /**
         * Positional arguments: name first, then LeaderboardsApi.set and
         * DeviceBatteryMetrics.putMetric.
         */
        @get:JvmName("putMetric")
        val type: i0_2 = i0_2(
                "UPIConfigurationOutcome",
                LeaderboardsApi.set,
                DeviceBatteryMetrics.putMetric
        )

    }
}
