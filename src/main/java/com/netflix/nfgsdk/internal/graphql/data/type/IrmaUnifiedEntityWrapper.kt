/*
 * Declares the GraphQL interface IrmaUnifiedEntityWrapper, which both Irma entity treatment object
 * types list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class IrmaUnifiedEntityWrapper {
    companion object {
        val type: InterfaceType = InterfaceType("IrmaUnifiedEntityWrapper")
    }
}
