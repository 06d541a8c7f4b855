/*
 * Exposes a companion ObjectType descriptor named NGPFriendship_FriendshipAlreadyExistsError,
 * built once with only its schema name set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFriendshipFriendshipAlreadyExistsError {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPFriendship_FriendshipAlreadyExistsError"
        )
    }
}
