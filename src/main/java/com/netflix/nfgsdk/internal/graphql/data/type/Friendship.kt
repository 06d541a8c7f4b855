/*
 * Holds the NGPFriendship_Friendship GraphQL object type, created once with no fields or
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Friendship {
    public companion object {
        public val type: ObjectType = ObjectType("NGPFriendship_Friendship")
    }
}
