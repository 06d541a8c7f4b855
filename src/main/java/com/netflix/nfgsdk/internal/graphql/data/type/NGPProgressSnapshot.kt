package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPProgressSnapshot {
    companion object CompositeMetrics {
        /**
         * Java sees this getter as set(), and no possible types are passed.
         */
        @get:JvmName("set")
        val set: c0_2 =
        c0_2("NGPProgress_Snapshot")
    }
}
