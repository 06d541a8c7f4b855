package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPFriendship_InvitedPlayerNotFoundError {
    companion object diff {
        /**
         * A single string argument, created once per class load.
         */
        @get:JvmName("putMetric")
        val type: c0_2 = c0_2("NGPFriendship_InvitedPlayerNotFoundError")
    }
}
