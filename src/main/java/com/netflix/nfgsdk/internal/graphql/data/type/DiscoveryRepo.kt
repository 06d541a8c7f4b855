package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/** @suppress */
class DiscoveryRepo {
    /** @suppress */
    companion object putMetric {
        /**
         * Java sees this getter as diff(); its one interface comes from ServePlayerAutoGenHandle's
         * companion.
         */
        @get:JvmName("diff")
        val diff: c0_2 = c0_2(
            name = "PinotKidsFavoritesSectionTreatment",
            interfaces = listOf(
                ServePlayerAutoGenHandle.metric,
            ),
        )
    }
}
