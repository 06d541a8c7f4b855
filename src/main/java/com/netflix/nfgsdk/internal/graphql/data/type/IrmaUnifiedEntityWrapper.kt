package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class IrmaUnifiedEntityWrapper {
    companion object {
        /**
         * Both Irma entity treatments list this type in their implements lists, so renaming it
         * affects both.
         */
        val type: x_2 = x_2("IrmaUnifiedEntityWrapper")
    }
}
