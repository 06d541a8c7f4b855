package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class IrmaSuggestionEntityTreatment {
    companion object putMetric {
        /**
         * The getter is exposed to Java as getMetric although the companion itself is named
         * putMetric.
         */
        @get:JvmName("getMetric")
        val type: c0_2 =
            c0_2(
                "IrmaSuggestionEntityTreatment",
                implements = listOf(addContext.putMetric.putMetric(), GuestModeSetupEnd.metric),
            )
    }
}
