/*
 * Describes the GraphQL object type PinotStandardCardEntityTreatment, whose two interfaces match
 * those of PinotPlayGameBillboardEntityTreatment.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotStandardCardEntityTreatment {
    companion object getMetric {
        @get:JvmName("CompositeMetrics")
        val type: ObjectType =
            ObjectType(
                "PinotStandardCardEntityTreatment",
                implements = listOf(AlertPresented.CompositeMetrics, Achievement.type),
            )
    }
}
