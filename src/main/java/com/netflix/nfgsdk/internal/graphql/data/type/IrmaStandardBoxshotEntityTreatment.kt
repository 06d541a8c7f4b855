package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class IrmaStandardBoxshotEntityTreatment {
    companion object CompositeMetrics {
        /**
         * Same two interfaces as the other Irma treatments, plus reportOnDiscreteEvent's type
         * placed between them.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 =
            c0_2(
                "IrmaStandardBoxshotEntityTreatment",
                implements = listOf(addContext.putMetric.putMetric(),
                        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
                        GuestModeSetupEnd.metric),
            )
    }
}
