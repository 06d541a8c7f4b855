package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class JsonSerializer {
    companion object set {
        /**
         * The companion is named set, and Java reaches this value through diff().
         */
        @get:JvmName("diff")
        val diff: c0_2 =
            c0_2("NGPFriendship_RejectInvitationError")
    }
}
