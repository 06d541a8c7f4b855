/*
 * Defines the shared ObjectType for PinotExitPlayerAction, with PreferredLanguageSet.type and
 * onProfileUpdated.type as possible types. PinotActionType lists it among its union members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotExitPlayerAction {
    companion object diff {
        /**
         * Same two possibleTypes as PinotNavigateToGamesPageAction, under a different name.
         */
        @get:JvmName("getMetric")
        val type: ObjectType = ObjectType(
                name = "PinotExitPlayerAction",
                possibleTypes = listOf(PreferredLanguageSet.type, onProfileUpdated.type)
        )

    }
}
