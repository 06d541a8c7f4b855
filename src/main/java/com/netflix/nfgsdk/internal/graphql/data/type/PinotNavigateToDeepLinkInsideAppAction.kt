package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotNavigateToDeepLinkInsideAppAction {
    companion object getMetric {
        /**
         * Reads onProfileUpdated.type directly, so that companion initialises before this list is
         * built.
         */
        @get:JvmName("diff")
        val type: c0_2 =
            c0_2(
                "PinotNavigateToDeepLinkInsideAppAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type),
            )
    }
}
