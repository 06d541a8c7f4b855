/*
 * Declares the Apollo descriptor for the GraphQL object type "PinotKidsFavoritesSectionTreatment",
 * which implements the single interface held in ServePlayerAutoGenHandle.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** @suppress */
class DiscoveryRepo {
    /** @suppress */
    companion object putMetric {
        @get:JvmName("diff")
        val diff: ObjectType = ObjectType(
            name = "PinotKidsFavoritesSectionTreatment",
            interfaces = listOf(
                ServePlayerAutoGenHandle.metric,
            ),
        )
    }
}
