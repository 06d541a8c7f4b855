package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotStandardCardEntityTreatment {
    companion object getMetric {
        /**
         * Same two interfaces as PinotPlayGameBillboardEntityTreatment, in the same order.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 =
            c0_2(
                "PinotStandardCardEntityTreatment",
                implements = listOf(AlertPresented.CompositeMetrics, Achievement.type),
            )
    }
}
