/*
 * Exposes one shared ObjectType descriptor named "IrmaAppIconEntityTreatment"; its message list
 * reads addContext.type, reportOnDiscreteEvent.type and GuestModeSetupEnd.metric when this
 * companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class VolleyError {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "IrmaAppIconEntityTreatment",
                message =
                    listOf(
                        addContext.type,
                        reportOnDiscreteEvent.type,
                        GuestModeSetupEnd.metric,
                    ),
            )
    }
}
