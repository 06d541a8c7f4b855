package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PlayerTransferMemberInfoError {
    companion object putMetric {
        /**
         * Built once when the class loads; Java reads it through set().
         */
        @get:JvmName("set")
        val type: c0_2 = c0_2("NGPPlayer_GuestPlayerIsRegisteredMember")
    }
}
