package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotStandardBoxshotEntityTreatment {
    companion object getMetric {
        /**
         * Same four interfaces as the other Pinot entity treatments; Java sees the getter as diff.
         */
        @get:JvmName("diff")
        val type: c0_2 =
            c0_2(
                "PinotStandardBoxshotEntityTreatment",
                implements = listOf(SignedOut.diff.CompositeMetrics(),
                        ServerElementEntityData.metric,
                        ServerElementSectionDataSingleItemSectionData.metric,
                        Achievement.type),
            )
    }
}
