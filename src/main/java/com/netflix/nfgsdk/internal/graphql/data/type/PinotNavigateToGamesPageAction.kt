/*
 * Holds the Apollo ObjectType for PinotNavigateToGamesPageAction, whose two possible types are the
 * first two of PinotNavigateToEpisodesPageAction's list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotNavigateToGamesPageAction {
    companion object set {
        @get:JvmName("diff")
        val type: ObjectType = ObjectType(
                name = "PinotNavigateToGamesPageAction",
                possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
        )

    }
}
