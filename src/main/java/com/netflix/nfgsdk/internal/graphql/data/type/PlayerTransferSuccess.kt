package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/** @suppress */
class PlayerTransferSuccess {
    /** @suppress */
    companion object putMetric {
        /**
         * Java sees this getter as diff(); ClaimGuestResult passes it as an argument.
         */
        @get:JvmName("diff")
        val diff: c0_2 = c0_2(
            name = "NGPPlayer_ClaimGuestSuccess",
        )
    }
}
