/*
 * Declares the GraphQL union UPIHandleAvailabilityOutcome, built once in the companion from three
 * member types; the schema name differs from the Kotlin class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class HandleAvailabilityOutcome {
    companion object putMetric {
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = UnionType(
            "UPIHandleAvailabilityOutcome",
            getLeaderboardInfo.CompositeMetrics.getMetric,
            HandleUnavailable.diff.putMetric,
            SetHandleUnavailableError.set()
        )
    }
}
