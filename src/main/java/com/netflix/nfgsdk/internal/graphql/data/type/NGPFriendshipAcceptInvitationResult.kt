package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class NGPFriendshipAcceptInvitationResult {

  companion object CompositeMetrics {
    /**
     * The five listed values are read once, in the order written, when this companion loads.
     */
    @get:JvmName("set")
    val type: i0_2 = i0_2(
        "NGPFriendship_AcceptInvitationOutcome",
        addContextType.getMetric.putMetric(), NGPFriendshipInvitationNotFoundError.metric,
        NGPFriendshipCurrentPlayerFriendshipLimitError.getMetric(), NGPFriendshipAssociatedPlayerFriendshipLimitError.type,
        AcceptInvitationError.type
    )
  }
}
