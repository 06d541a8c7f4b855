package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPFriendshipFriendshipNotFoundError {
    public companion object {
        /**
         * The type is declared by name alone, with no implements entries.
         */
        public val type: c0_2 = c0_2("NGPFriendship_FriendshipNotFoundError")
    }
}
