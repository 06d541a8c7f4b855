package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPFriendshipAcceptInvitationSuccess {
    companion object {
        /**
         * The name string keeps an underscore after NGPFriendship; the class name drops it.
         */
        val type: c0_2 = c0_2(
            name = "NGPFriendship_AcceptInvitationSuccess"
        )
    }
}
