/*
 * Describes the GraphQL object type PinotStandardCloudAppIconEntityTreatment and its four
 * interfaces, listed in the same order as the other Pinot entity treatments.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotStandardCloudAppIconEntityTreatment {
    companion object CompositeMetrics {
        /**
         * Java calls this getter putMetric(), while Kotlin reads it as type.
         */
        @get:JvmName("putMetric")
        val type: ObjectType =
            ObjectType(
                "PinotStandardCloudAppIconEntityTreatment",
                implements = listOf(SignedOut.diff.CompositeMetrics(),
                        ServerElementEntityData.metric,
                        ServerElementSectionDataSingleItemSectionData.metric,
                        Achievement.type),
            )
    }
}
