/*
 * Exposes one Apollo ObjectType named PinotStartGameAction, listing the type values of
 * PreferredLanguageSet and onProfileUpdated as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerAccessEventType {
    public companion object {
        public val type: ObjectType = ObjectType("PinotStartGameAction",
                implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))
    }
}
