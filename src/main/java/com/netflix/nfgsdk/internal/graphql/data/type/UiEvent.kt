/*
 * Exposes one shared ObjectType descriptor named "PinotCharacterSectionTreatment", whose message
 * list holds ServePlayerAutoGenHandle.metric, read when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class UiEvent {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "PinotCharacterSectionTreatment",
                message =
                    listOf(
                        ServePlayerAutoGenHandle.metric,
                    ),
            )
    }
}
