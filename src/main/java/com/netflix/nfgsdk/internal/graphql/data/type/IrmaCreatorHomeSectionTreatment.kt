package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * Implements the same two types as IrmaSuggestionEntityTreatment, in the same order.
 */
class IrmaCreatorHomeSectionTreatment {
    companion object getMetric {
        @get:JvmName("getMetric")
        val type: c0_2 =
            c0_2(
                "IrmaCreatorHomeSectionTreatment",
                implements = listOf(addContext.putMetric.putMetric(), GuestModeSetupEnd.metric),
            )
    }
}
