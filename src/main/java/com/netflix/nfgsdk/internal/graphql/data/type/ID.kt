/*
 * Maps the GraphQL ID scalar to kotlin.String for Apollo; Java callers read it through diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class nativeInvoke {
    companion object diff {
        @get:JvmName("diff")
        val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
    }
}
