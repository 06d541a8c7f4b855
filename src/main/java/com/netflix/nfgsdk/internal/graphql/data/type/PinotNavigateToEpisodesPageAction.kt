package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotNavigateToEpisodesPageAction {
    companion object putMetric {
        /**
         * Lists three types; each one's class initializes before this value exists.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 = c0_2(
                name = "PinotNavigateToEpisodesPageAction",
                possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type, PinotUnifiedEntityAction.type)
        )

    }
}
