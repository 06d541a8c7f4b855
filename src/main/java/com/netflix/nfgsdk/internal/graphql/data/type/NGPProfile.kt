package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPProfile {
    /**
     * Companion exposes one value, constructed once on first access and then shared.
     */
    public companion object putMetric {
        @get:JvmName("putMetric")
        public val putMetric: c0_2 = c0_2("NGPProfile")
    }
}
