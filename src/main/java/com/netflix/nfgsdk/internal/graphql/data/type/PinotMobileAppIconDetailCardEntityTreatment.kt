package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotMobileAppIconDetailCardEntityTreatment {
    companion object putMetric {
        /**
         * List order stays as written: SignedOut, ServerElementEntityData, then Achievement.
         */
        @get:JvmName("diff")
        val type: c0_2 = c0_2(
                name = "PinotMobileAppIconDetailCardEntityTreatment",
                possibleTypes = listOf(SignedOut.CompositeMetrics(), ServerElementEntityData.metric, Achievement.type)
        )

    }
}
