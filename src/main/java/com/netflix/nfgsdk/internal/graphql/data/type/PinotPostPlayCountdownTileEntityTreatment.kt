package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotPostPlayCountdownTileEntityTreatment {
    companion object {
        /**
         * Unlike the Pinot action types, this lists a single field entry.
         */
        val type: c0_2 = c0_2(
            name = "PinotPostPlayCountdownTileEntityTreatment",
            fields = listOf(
                Achievement.type
            )
        )
    }
}
