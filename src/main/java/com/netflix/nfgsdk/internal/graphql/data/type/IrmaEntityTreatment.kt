package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class IrmaEntityTreatment {
    companion object {
        /**
         * Built with InterfaceType rather than the ObjectType used by sibling types.
         */
        val type: InterfaceType = InterfaceType(
            name = "IrmaEntityTreatment"
        )
    }
}
