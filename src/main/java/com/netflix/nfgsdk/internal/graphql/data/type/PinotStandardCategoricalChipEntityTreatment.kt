package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotStandardCategoricalChipEntityTreatment {
    companion object diff {
        /**
         * Two entries from PinotNestingSectionContainer and Achievement companions; reading set initializes both.
         */
        @get:JvmName("set")
        val set = ObjectType(
            name = "PinotStandardCategoricalChipEntityTreatment",
            modifiedTypes = listOf(
                PinotNestingSectionContainer.set(),
                Achievement.type
            )
        )
    }
}
