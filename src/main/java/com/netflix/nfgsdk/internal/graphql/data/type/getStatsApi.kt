package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class getStatsApi {
    companion object CompositeMetrics {
        /**
         * Entries match getSharingApi's list; Java reads this through set() rather than getSet().
         */
        @get:JvmName("set")
        val set = c0_2(
            name = "PinotEntityAddToListAction",
            modifiedTypes = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                getCurrentProfile.type
            )
        )
    }
}
