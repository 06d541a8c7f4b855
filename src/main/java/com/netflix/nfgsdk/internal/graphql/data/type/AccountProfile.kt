package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AccountProfile {
    companion object {
        /**
         * This implements the same type that both Irma entity treatments list last.
         */
        val type: c0_2 = c0_2("Profile", implements = listOf(GuestModeSetupEnd.metric))
    }
}
