/*
 * Exposes the GraphQL object type SubGame, which Java reads through CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SubGameType {
    companion object diff {
        @get:JvmName("CompositeMetrics")
        val type: ObjectType = ObjectType("SubGame")
    }
}
