/*
 * Builds the NGPPlayer_ClaimGuestOutcome union once from five member object types,
 * PlayerTransferSuccess and four PlayerTransfer error types, each fetched from its own holder.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/** @suppress */
class ClaimGuestResult {
    /** @suppress */
    companion object putMetric {
        /**
         * Java callers reach this union through the getter named diff.
         */
        @get:JvmName("diff")
        val diff: UnionType = UnionType(
            "NGPPlayer_ClaimGuestOutcome",
            PlayerTransferSuccess.putMetric.diff,
            PlayerTransferGuestInfoError.getMetric(),
            PlayerTransferMemberInfoError.type,
            PlayerTransferGuestAuthError.CompositeMetrics(),
            PlayerTransferClaimError.getType(),
        )
    }
}
