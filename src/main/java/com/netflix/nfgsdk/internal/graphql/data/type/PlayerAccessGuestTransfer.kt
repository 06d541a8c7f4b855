/*
 * Exposes one Apollo ObjectType named PinotAppIconEntityTreatment; its four implemented entries
 * match PlayerAccessInfo's list in the same order, and only the name differs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerAccessGuestTransfer {
    public companion object {
        public val type: ObjectType = ObjectType("PinotAppIconEntityTreatment",
                implements = listOf(SignedOut.CompositeMetrics(), ServerElementEntityData.metric,
                        ServerElementSectionDataSingleItemSectionData.metric, Achievement.type))
    }
}
