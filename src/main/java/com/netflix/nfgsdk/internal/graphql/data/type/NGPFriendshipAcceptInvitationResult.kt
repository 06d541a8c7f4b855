/*
 * Builds the union type for the outcome of accepting a friendship invitation, with five member
 * types taken from other type holders.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPFriendshipAcceptInvitationResult {

  companion object CompositeMetrics {
    /**
     * The member types are read when this companion is first loaded, so each holder they come from
     * is loaded then too; Java calls set() to read the union.
     */
    @get:JvmName("set")
    val type: UnionType = UnionType(
        "NGPFriendship_AcceptInvitationOutcome",
        addContextType.getMetric.putMetric(), NGPFriendshipInvitationNotFoundError.metric,
        NGPFriendshipCurrentPlayerFriendshipLimitError.getMetric(), NGPFriendshipAssociatedPlayerFriendshipLimitError.type,
        AcceptInvitationError.type
    )
  }
}
