package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotEntityAddToListAction {
    companion object CompositeMetrics {
        /**
         * Entries match PinotEntityAddToRemindersAction's list; Java reads this through set() rather than getSet().
         */
        @get:JvmName("set")
        val set = c0_2(
            name = "PinotEntityAddToListAction",
            modifiedTypes = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                PinotUnifiedEntityAction.type
            )
        )
    }
}
