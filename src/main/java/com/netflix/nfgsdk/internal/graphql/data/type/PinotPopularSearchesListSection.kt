package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotPopularSearchesListSection {
    companion object set {
        /**
         * Both entries also appear in PinotCarouselSection's list, in the same relative order.
         */
        @get:JvmName("set")
        val set = c0_2(
            name = "PinotPopularSearchesListSection",
            modifiedTypes = listOf(
                GuestModeSetupEnd.metric,
                PinotEntityCollectionSection.diff.CompositeMetrics
            )
        )
    }
}
