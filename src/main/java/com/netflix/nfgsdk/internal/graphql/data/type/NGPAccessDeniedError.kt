/*
 * Declares the GraphQL object type NGPAccessDeniedError, which lists no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPAccessDeniedError {
    companion object {
        val type: ObjectType = ObjectType("NGPAccessDeniedError")
    }
}
