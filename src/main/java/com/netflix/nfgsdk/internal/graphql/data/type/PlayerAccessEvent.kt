/*
 * Exposes one Apollo ObjectType named PinotStandardContinueGameplayEntityTreatment; its implements
 * list calls SignedOut.CompositeMetrics() and reads two other types' values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerAccessEvent {
    public companion object {
        public val type: ObjectType = ObjectType("PinotStandardContinueGameplayEntityTreatment",
                implements = listOf(SignedOut.CompositeMetrics(), ServerElementEntityData.metric, Achievement.type))
    }
}
