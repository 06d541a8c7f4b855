package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEntityAddToRemindersAction {
    companion object CompositeMetrics {
        /**
         * Same three entries as PinotEntityAddToListAction's list; only the name string differs between them.
         */
        @get:JvmName("getMetric")
        val getMetric = ObjectType(
            name = "PinotEntityAddToRemindersAction",
            modifiedTypes = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                PinotUnifiedEntityAction.type
            )
        )
    }
}
