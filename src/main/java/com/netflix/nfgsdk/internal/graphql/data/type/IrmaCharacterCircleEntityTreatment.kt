/*
 * Builds the GraphQL object type IrmaCharacterCircleEntityTreatment once, listing three possible
 * types read from other companions when this companion first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaCharacterCircleEntityTreatment {
    companion object putMetric {
        @get:JvmName("CompositeMetrics")
        val type: ObjectType = ObjectType(
                name = "IrmaCharacterCircleEntityTreatment",
                possibleTypes = listOf(addContext.type, reportOnDiscreteEvent.type, GuestModeSetupEnd.metric)
        )

    }
}
