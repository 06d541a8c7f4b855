package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerAccessEvent {
    public companion object {
        /**
         * Three implemented types in this order; each companion listed is read at load.
         */
        public val type: c0_2 = c0_2("PinotStandardContinueGameplayEntityTreatment",
                implements = listOf(SignedOut.CompositeMetrics(), ServerElementEntityData.metric, Achievement.type))
    }
}
