package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotEntityAddToRemindersAction {
    companion object CompositeMetrics {
        /**
         * Same three entries as PinotEntityAddToListAction's list; only the name string differs between them.
         */
        @get:JvmName("getMetric")
        val getMetric = c0_2(
            name = "PinotEntityAddToRemindersAction",
            modifiedTypes = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                PinotUnifiedEntityAction.type
            )
        )
    }
}
