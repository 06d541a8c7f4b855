/*
 * Declares the GraphQL object type ContextualSynopsis, which lists no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ContextualSynopsis {
    companion object {
        val type: ObjectType = ObjectType("ContextualSynopsis")
    }
}
