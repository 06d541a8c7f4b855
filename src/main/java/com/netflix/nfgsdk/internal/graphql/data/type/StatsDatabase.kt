package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class StatsDatabase {
    companion object set {
        /**
         * Java calls this getter as StatsDatabase.putMetric, while Kotlin code uses putMetric.
         */
        @get:JvmName("set")
        val putMetric = CustomScalarType("Uri", "kotlin.Any")
    }
}
