package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class UPIHandle {
    companion object putMetric {
        /**
         * Java reaches this via CompositeMetrics() on the putMetric companion.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 = c0_2(name = "UPIHandle")
    }
}
