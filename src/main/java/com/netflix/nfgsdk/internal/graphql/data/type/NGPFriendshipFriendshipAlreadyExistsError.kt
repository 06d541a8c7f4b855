package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPFriendshipFriendshipAlreadyExistsError {
    companion object {
        /**
         * The name string contains an underscore that the class name lacks.
         */
        val type: c0_2 = c0_2(
            name = "NGPFriendship_FriendshipAlreadyExistsError"
        )
    }
}
