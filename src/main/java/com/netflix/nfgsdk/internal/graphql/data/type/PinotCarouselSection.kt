package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotCarouselSection {
    companion object getMetric {
        /**
         * Shares the GuestModeSetupEnd and PinotEntityCollectionSection entries with PinotPopularSearchesListSection, in the
         * same order.
         */
        @get:JvmName("diff")
        val diff = ObjectType(
            name = "PinotCarouselSection",
            modifiedTypes = listOf(
                GuestModeSetupEnd.metric,
                SavePlayerHandleEnd.metric,
                PinotEntityCollectionSection.diff.CompositeMetrics
            )
        )
    }
}
