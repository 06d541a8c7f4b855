/*
 * set() returns one shared ObjectType named IrmaAwardsBillboardEntityTreatment.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TimeoutError {
    companion object set {
        /**
         * No key fields; four interfaces, two obtained via putMetric() calls and two read as
         * properties, resolved at companion initialization.
         */
        private val type = ObjectType("IrmaAwardsBillboardEntityTreatment",
            emptyList(),
            listOf(
                addContext.putMetric.putMetric(),
                reportOnDiscreteEvent.CompositeMetrics.putMetric(),
                GuestModeSetupEnd.metric,
                AlertPresented.CompositeMetrics))

        fun set() = type
    }
}
