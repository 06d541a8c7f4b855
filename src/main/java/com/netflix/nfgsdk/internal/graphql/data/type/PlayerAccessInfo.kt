package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerAccessInfo {
    public companion object {
        /**
         * Same four implemented types, in the same order, as PlayerAccessGuestTransfer.
         */
        public val type: c0_2 = c0_2("PinotStandardMobileAppIconEntityTreatment",
                implements = listOf(SignedOut.CompositeMetrics(), ServerElementEntityData.metric,
                        ServerElementSectionDataSingleItemSectionData.metric, Achievement.type))
    }
}
