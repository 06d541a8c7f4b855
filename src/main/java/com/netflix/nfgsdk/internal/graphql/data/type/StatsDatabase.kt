package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

class StatsDatabase {
    companion object set {
        /**
         * Java calls this getter as StatsDatabase.putMetric, while Kotlin code uses putMetric.
         */
        @get:JvmName("set")
        val putMetric = r_2("Uri", "kotlin.Any")
    }
}
