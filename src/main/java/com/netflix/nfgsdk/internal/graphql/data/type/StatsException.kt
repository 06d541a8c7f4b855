package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class StatsException {
    companion object set {
        /**
         * Java calls this getter as StatsException.metric, while Kotlin code uses metric.
         */
        @get:JvmName("set")
        val metric = c0_2(name = "UPISetHandleSuccess")
    }
}
