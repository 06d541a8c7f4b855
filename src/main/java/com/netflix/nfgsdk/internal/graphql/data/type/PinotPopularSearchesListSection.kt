package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPopularSearchesListSection {
    companion object set {
        /**
         * Both entries also appear in PinotCarouselSection's list, in the same relative order.
         */
        @get:JvmName("set")
        val set = ObjectType(
            name = "PinotPopularSearchesListSection",
            modifiedTypes = listOf(
                GuestModeSetupEnd.metric,
                PinotEntityCollectionSection.diff.CompositeMetrics
            )
        )
    }
}
