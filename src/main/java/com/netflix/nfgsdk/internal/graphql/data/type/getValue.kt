package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getValue {
    companion object diff {
        /**
         * Two entries from component6 and Achievement companions; reading set initializes both.
         */
        @get:JvmName("set")
        val set = ObjectType(
            name = "PinotStandardCategoricalChipEntityTreatment",
            modifiedTypes = listOf(
                component6.set(),
                Achievement.type
            )
        )
    }
}
