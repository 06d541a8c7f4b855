package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotNavigateToGamesPageAction {
    companion object set {
        /**
         * Java callers reach this through diff(), per the JvmName annotation.
         */
        @get:JvmName("diff")
        val type: c0_2 = c0_2(
                name = "PinotNavigateToGamesPageAction",
                possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
        )

    }
}
