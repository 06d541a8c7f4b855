package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class LegacyNetflixAccessTokenGetEnd {
    companion object CompositeMetrics {
        /**
         * The Java name set differs from the Kotlin property name putMetric.
         */
        @get:JvmName("set")
        val putMetric: x_2 = x_2("NrtsBillboardHiddenItemEntity")
    }
}
