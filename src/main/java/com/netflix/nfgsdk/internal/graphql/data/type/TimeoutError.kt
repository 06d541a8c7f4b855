package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class TimeoutError {
    companion object set {
        /**
         * Reads four entries from other companions, which initialize first; listOf keeps this
         * order.
         */
        private val type = c0_2("IrmaAwardsBillboardEntityTreatment",
            emptyList(),
            listOf(
                addContext.putMetric.putMetric(),
                reportOnDiscreteEvent.CompositeMetrics.putMetric(),
                GuestModeSetupEnd.metric,
                AlertPresented.CompositeMetrics))

        fun set() = type
    }
}
