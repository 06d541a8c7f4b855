/*
 * Describes the GraphQL object type PinotCategoricalSectionTreatment, which implements one
 * interface taken from ServePlayerAutoGenHandle.metric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotCategoricalSectionTreatment {
    companion object set {
        @get:JvmName("putMetric")
        val type: ObjectType =
            ObjectType(
                "PinotCategoricalSectionTreatment",
                implements = listOf(ServePlayerAutoGenHandle.metric),
            )
    }
}
