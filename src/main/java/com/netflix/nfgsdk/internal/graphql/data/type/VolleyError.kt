package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class VolleyError {
    companion object {
        /**
         * Reading three other companions' type values here initializes them when this one is first
         * read.
         */
        val type: c0_2 =
            c0_2(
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
