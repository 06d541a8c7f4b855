/*
 * Exposes the GraphQL object type NGPFriendship_FriendshipNotFoundError as the companion value
 * type, built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPFriendshipFriendshipNotFoundError {
    public companion object {
        public val type: ObjectType = ObjectType("NGPFriendship_FriendshipNotFoundError")
    }
}
