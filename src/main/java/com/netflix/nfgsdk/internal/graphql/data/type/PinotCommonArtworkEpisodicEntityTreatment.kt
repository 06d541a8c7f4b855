/*
 * Describes the GraphQL object type PinotCommonArtworkEpisodicEntityTreatment and its four
 * interfaces, the same list as PinotStandardBoxshotEntityTreatment declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotCommonArtworkEpisodicEntityTreatment {
    companion object putMetric {
        /**
         * Java calls this getter set(), while Kotlin reads it as type.
         */
        @get:JvmName("set")
        val type: ObjectType =
            ObjectType(
                "PinotCommonArtworkEpisodicEntityTreatment",
                implements = listOf(SignedOut.diff.CompositeMetrics(),
                        ServerElementEntityData.metric,
                        ServerElementSectionDataSingleItemSectionData.metric,
                        Achievement.type),
            )
    }
}
