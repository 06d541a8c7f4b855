/*
 * Declares the GraphQL object type IrmaTitleCardWithCharacterEntityTreatment, whose interface list
 * has the same three entries, in the same order, as IrmaBoxShotEntityTreatment's.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class IrmaTitleCardWithCharacterEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType("IrmaTitleCardWithCharacterEntityTreatment", implements = listOf(
                addContext.putMetric.putMetric(),
                IrmaUnifiedEntityWrapper.type,
                GuestModeSetupEnd.metric
            ))
    }
}
