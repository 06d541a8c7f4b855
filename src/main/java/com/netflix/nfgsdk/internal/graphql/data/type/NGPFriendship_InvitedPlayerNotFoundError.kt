/*
 * Exposes the GraphQL object type NGPFriendship_InvitedPlayerNotFoundError as type; Java reads it
 * through putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFriendship_InvitedPlayerNotFoundError {
    companion object diff {
        @get:JvmName("putMetric")
        val type: ObjectType = ObjectType("NGPFriendship_InvitedPlayerNotFoundError")
    }
}
