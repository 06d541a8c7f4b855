/*
 * Builds a companion ObjectType descriptor named PinotEntityPlaybackAction, passing three other
 * types' descriptors as its fields list, in the same order PinotEntityShareAction uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEntityPlaybackAction {
    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotEntityPlaybackAction",
            fields = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                PinotUnifiedEntityAction.type
            )
        )
    }
}
