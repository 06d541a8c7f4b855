package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PlatformGame {
    companion object putMetric {
        /**
         * The value is built when the companion initializes, and Java calls set().
         */
        @get:JvmName("set")
        val set: c0_2 =
            c0_2("NGP_PlatformGame")
    }
}
