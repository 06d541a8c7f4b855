package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerAccessGuestTransfer {
    public companion object {
        /**
         * Four implemented types; PlayerAccessInfo lists the same four in the same order.
         */
        public val type: c0_2 = c0_2("PinotAppIconEntityTreatment",
                implements = listOf(SignedOut.CompositeMetrics(), ServerElementEntityData.metric,
                        ServerElementSectionDataSingleItemSectionData.metric, Achievement.type))
    }
}
