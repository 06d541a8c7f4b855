package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getSharingApi {
    companion object CompositeMetrics {
        /**
         * Same three entries as getStatsApi's list; only the name string differs between them.
         */
        @get:JvmName("getMetric")
        val getMetric = ObjectType(
            name = "PinotEntityAddToRemindersAction",
            modifiedTypes = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                getCurrentProfile.type
            )
        )
    }
}
