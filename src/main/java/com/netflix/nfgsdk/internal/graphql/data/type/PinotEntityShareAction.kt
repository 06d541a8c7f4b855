/*
 * Builds a companion ObjectType descriptor named PinotEntityShareAction, passing three other
 * types' descriptors as its fields list, in the same order PinotEntityPlaybackAction uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEntityShareAction {
    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotEntityShareAction",
            fields = listOf(
                PreferredLanguageSet.type,
                onProfileUpdated.type,
                PinotUnifiedEntityAction.type
            )
        )
    }
}
