package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class IrmaTitleCardWithCharacterEntityTreatment {
    companion object {
        /**
         * The implements list names three types, including IrmaUnifiedEntityWrapper, in the same
         * order as IrmaBoxShotEntityTreatment.
         */
        val type: c0_2 = c0_2("IrmaTitleCardWithCharacterEntityTreatment", implements = listOf(
                addContext.putMetric.putMetric(),
                IrmaUnifiedEntityWrapper.type,
                GuestModeSetupEnd.metric
            ))
    }
}
