package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class LeaderboardsApi {
    companion object getMetric {
        /**
         * Java reaches this through set() on the getMetric companion.
         */
        @get:JvmName("set")
        val set: c0_2 =
        	c0_2("UPIConfiguration")
    }
}
