package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class SuggestedHandle {
    /**
     * Companion holds one value, built on first access and shared afterwards.
     */
    public companion object CompositeMetrics {
        @get:JvmName("getMetric")
        public val getMetric: c0_2 = c0_2("NGPPlayer_SuggestedHandle")
    }
}
