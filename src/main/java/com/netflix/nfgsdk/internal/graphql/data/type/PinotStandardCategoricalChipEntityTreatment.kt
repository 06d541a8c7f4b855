package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PinotStandardCategoricalChipEntityTreatment {
    companion object diff {
        /**
         * Two entries from PinotNestingSectionContainer and Achievement companions; reading set initializes both.
         */
        @get:JvmName("set")
        val set = c0_2(
            name = "PinotStandardCategoricalChipEntityTreatment",
            modifiedTypes = listOf(
                PinotNestingSectionContainer.set(),
                Achievement.type
            )
        )
    }
}
