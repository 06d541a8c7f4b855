/*
 * Declares the GraphQL object type IrmaBoxShotEntityTreatment, which implements three interfaces,
 * one of them IrmaUnifiedEntityWrapper.type from this package.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaBoxShotEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType("IrmaBoxShotEntityTreatment", implements = listOf(
                addContext.putMetric.putMetric(),
                IrmaUnifiedEntityWrapper.type,
                GuestModeSetupEnd.metric
            ))
    }
}
