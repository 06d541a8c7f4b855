package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotExitPlayerAction {
    companion object diff {
        /**
         * Same two possibleTypes as PinotNavigateToGamesPageAction, under a different name.
         */
        @get:JvmName("getMetric")
        val type: c0_2 = c0_2(
                name = "PinotExitPlayerAction",
                possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
        )

    }
}
