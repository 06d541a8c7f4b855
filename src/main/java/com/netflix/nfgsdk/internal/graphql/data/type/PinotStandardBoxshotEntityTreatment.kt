/*
 * Describes the GraphQL object type PinotStandardBoxshotEntityTreatment and the four interfaces it
 * implements, built once when the companion object first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotStandardBoxshotEntityTreatment {
    companion object getMetric {
        /**
         * Java calls this getter diff(), while Kotlin reads it as type.
         */
        @get:JvmName("diff")
        val type: ObjectType =
            ObjectType(
                "PinotStandardBoxshotEntityTreatment",
                implements = listOf(SignedOut.diff.CompositeMetrics(),
                        ServerElementEntityData.metric,
                        ServerElementSectionDataSingleItemSectionData.metric,
                        Achievement.type),
            )
    }
}
