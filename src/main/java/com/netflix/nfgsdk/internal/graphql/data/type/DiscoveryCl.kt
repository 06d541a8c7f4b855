package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

/** @suppress */
class DiscoveryCl {
    /** @suppress */
    companion object CompositeMetrics {
        /**
         * Property putMetric is exposed to Java as CompositeMetrics(), not getPutMetric().
         */
        @get:JvmName("CompositeMetrics")
        val putMetric: i0_2 = i0_2(
            "PinotGamesSdkHomePage",
            getCode.set.getMetric,
        )
    }
}
