package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AppQoeConfig {
    companion object set {
        /**
         * Java callers use putMetric() on the set companion.
         */
        @get:JvmName("putMetric")
        val type: c0_2 = c0_2("NGPAppQoeTrackingConfig")
    }
}
