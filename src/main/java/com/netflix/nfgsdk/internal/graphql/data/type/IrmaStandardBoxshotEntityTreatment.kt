/*
 * Describes the GraphQL object type IrmaStandardBoxshotEntityTreatment and the three interfaces it
 * implements, taken from other type holders in this package.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaStandardBoxshotEntityTreatment {
    companion object CompositeMetrics {
        /**
         * Java calls this getter CompositeMetrics(), while Kotlin still reads it as type.
         */
        @get:JvmName("CompositeMetrics")
        val type: ObjectType =
            ObjectType(
                "IrmaStandardBoxshotEntityTreatment",
                implements = listOf(addContext.putMetric.putMetric(),
                        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
                        GuestModeSetupEnd.metric),
            )
    }
}
