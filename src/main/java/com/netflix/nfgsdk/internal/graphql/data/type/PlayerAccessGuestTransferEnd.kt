/*
 * Exposes one Apollo ObjectType named PinotAwardsBillboardEntityTreatment with five implemented
 * entries; unlike the neighbouring treatments, AlertPresented.CompositeMetrics is referenced
 * without a call, and PreferredLanguageSetCached.type comes first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerAccessGuestTransferEnd {
    public companion object {
        public val type: ObjectType = ObjectType("PinotAwardsBillboardEntityTreatment",
                implements = listOf(PreferredLanguageSetCached.type, AlertPresented.CompositeMetrics,
                        ServerElementEntityData.metric, ServerElementSectionDataSingleItemSectionData.metric,
                        Achievement.type))
    }
}
