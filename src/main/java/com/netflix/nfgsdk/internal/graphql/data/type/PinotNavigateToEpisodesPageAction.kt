/*
 * Holds the Apollo ObjectType for PinotNavigateToEpisodesPageAction, listing three possible types
 * read from other companions at first access.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotNavigateToEpisodesPageAction {
    companion object putMetric {
        /**
         * Java reads this getter as CompositeMetrics().
         */
        @get:JvmName("CompositeMetrics")
        val type: ObjectType = ObjectType(
                name = "PinotNavigateToEpisodesPageAction",
                possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type, PinotUnifiedEntityAction.type)
        )

    }
}
