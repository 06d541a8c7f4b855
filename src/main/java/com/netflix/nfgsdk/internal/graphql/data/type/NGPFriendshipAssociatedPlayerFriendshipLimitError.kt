/*
 * Exposes the GraphQL object type NGPFriendship_AssociatedPlayerFriendshipLimitError, created
 * once; Java callers reach it through CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFriendshipAssociatedPlayerFriendshipLimitError {
    companion object putMetric {
        @get:JvmName("CompositeMetrics")
        val type: ObjectType = ObjectType("NGPFriendship_AssociatedPlayerFriendshipLimitError")
    }
}
