package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** @suppress */
class PlayerTransferSuccess {
    /** @suppress */
    companion object putMetric {
        /**
         * Java sees this getter as diff(); ClaimGuestResult passes it as an argument.
         */
        @get:JvmName("diff")
        val diff: ObjectType = ObjectType(
            name = "NGPPlayer_ClaimGuestSuccess",
        )
    }
}
