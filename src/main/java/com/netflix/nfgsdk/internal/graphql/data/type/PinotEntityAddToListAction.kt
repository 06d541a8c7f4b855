package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEntityAddToListAction {
    companion object CompositeMetrics {
        /**
         * Entries match PinotEntityAddToRemindersAction's list; Java reads this through set() rather than getSet().
         */
        @get:JvmName("set")
        val set = ObjectType(
            name = "PinotEntityAddToListAction",
            modifiedTypes = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                PinotUnifiedEntityAction.type
            )
        )
    }
}
