package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class IrmaCharacterCircleEntityTreatment {
    companion object putMetric {
        /**
         * Reads three other companions' type values, so those classes initialize first.
         */
        @get:JvmName("CompositeMetrics")
        val type: c0_2 = c0_2(
                name = "IrmaCharacterCircleEntityTreatment",
                possibleTypes = listOf(addContext.type, reportOnDiscreteEvent.type, GuestModeSetupEnd.metric)
        )

    }
}
