package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ContentAdvisory {
    companion object set {
        /**
         * Implements one type, read from CpuFrequencyMetrics when this companion initialises.
         */
        @get:JvmName("getMetric")
        val type: c0_2 =
            c0_2(
                "ContentAdvisory",
                implements = listOf(CpuFrequencyMetrics.diff()),
            )
    }
}
