package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getSize {
    companion object getMetric {
        /**
         * Shares the GuestModeSetupEnd and getTelemetryApi entries with getSymbolicationId, in the
         * same order.
         */
        @get:JvmName("diff")
        val diff = ObjectType(
            name = "PinotCarouselSection",
            modifiedTypes = listOf(
                GuestModeSetupEnd.metric,
                SavePlayerHandleEnd.metric,
                getTelemetryApi.diff.CompositeMetrics
            )
        )
    }
}
