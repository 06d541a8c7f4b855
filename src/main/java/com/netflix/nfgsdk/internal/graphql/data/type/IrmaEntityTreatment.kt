package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class IrmaEntityTreatment {
    companion object {
        /**
         * Built with x_2 rather than the c0_2 used by sibling types.
         */
        val type: x_2 = x_2(
            name = "IrmaEntityTreatment"
        )
    }
}
