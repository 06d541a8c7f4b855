package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getSymbolicationId {
    companion object set {
        /**
         * Both entries also appear in getSize's list, in the same relative order.
         */
        @get:JvmName("set")
        val set = ObjectType(
            name = "PinotPopularSearchesListSection",
            modifiedTypes = listOf(
                GuestModeSetupEnd.metric,
                getTelemetryApi.diff.CompositeMetrics
            )
        )
    }
}
