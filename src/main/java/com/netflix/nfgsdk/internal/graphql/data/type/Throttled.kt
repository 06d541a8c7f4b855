package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class Throttled {
    /**
     * A single value, built when the companion is first touched, then reused.
     */
    public companion object CompositeMetrics {
        @get:JvmName("getMetric")
        public val getMetric: c0_2 = c0_2("NGPPlayer_SuggestHandleThottledError")
    }
}
