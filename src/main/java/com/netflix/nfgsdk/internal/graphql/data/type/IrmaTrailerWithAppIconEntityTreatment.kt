/*
 * Builds, once in its companion, the object-type descriptor IrmaTrailerWithAppIconEntityTreatment,
 * with three related types under modifiedTypes in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaTrailerWithAppIconEntityTreatment {
    companion object putMetric {
        @get:JvmName("getMetric")
        val getMetric = ObjectType(
            name = "IrmaTrailerWithAppIconEntityTreatment",
            modifiedTypes = listOf(
                addContext.putMetric.putMetric,
                reportOnDiscreteEvent.CompositeMetrics.putMetric,
                GuestModeSetupEnd.metric
            )
        )
    }
}
