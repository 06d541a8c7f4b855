/*
 * Exposes one Apollo ObjectType named PinotStandardMobileAppIconEntityTreatment; its four
 * implemented entries are the same, in the same order, as PlayerAccessGuestTransfer's.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerAccessInfo {
    public companion object {
        public val type: ObjectType = ObjectType("PinotStandardMobileAppIconEntityTreatment",
                implements = listOf(SignedOut.CompositeMetrics(), ServerElementEntityData.metric,
                        ServerElementSectionDataSingleItemSectionData.metric, Achievement.type))
    }
}
