/*
 * Describes the GraphQL object type PinotPlayGameBillboardEntityTreatment, whose two interfaces
 * match those of PinotStandardCardEntityTreatment.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPlayGameBillboardEntityTreatment {
    companion object getMetric {
        @get:JvmName("getMetric")
        val type: ObjectType =
            ObjectType(
                "PinotPlayGameBillboardEntityTreatment",
                implements = listOf(AlertPresented.CompositeMetrics, Achievement.type),
            )
    }
}
