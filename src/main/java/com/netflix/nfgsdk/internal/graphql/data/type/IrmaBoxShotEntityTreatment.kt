package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class IrmaBoxShotEntityTreatment {
    companion object {
        /**
         * The implemented types and their order match IrmaTitleCardWithCharacterEntityTreatment
         * exactly.
         */
        val type: c0_2 = c0_2("IrmaBoxShotEntityTreatment", implements = listOf(
                addContext.putMetric.putMetric(),
                IrmaUnifiedEntityWrapper.type,
                GuestModeSetupEnd.metric
            ))
    }
}
