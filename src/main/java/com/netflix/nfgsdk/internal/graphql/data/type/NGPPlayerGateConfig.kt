package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPPlayerGateConfig {
    /**
     * Holds one value, created the first time the companion is accessed.
     */
    public companion object putMetric {
        @get:JvmName("getMetric")
        public val getMetric: c0_2 = c0_2("NGPPlayerGateConfig")
    }
}
