/*
 * Declares the Apollo union type "PinotGamesSdkHomePage", with getCode.set.getMetric as its single
 * member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/** @suppress */
class DiscoveryCl {
    /** @suppress */
    companion object CompositeMetrics {
        /**
         * Kotlin reads this as putMetric, but the JVM getter is named CompositeMetrics.
         */
        @get:JvmName("CompositeMetrics")
        val putMetric: UnionType = UnionType(
            "PinotGamesSdkHomePage",
            getCode.set.getMetric,
        )
    }
}
