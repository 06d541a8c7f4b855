package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NetflixTraceStatus {
  companion object CompositeMetrics {
    /**
     * Lists the RemoveFriendSuccess, Data and RemoveFriendError values in
     * that order, built once on first access.
     */
    private val diff: UnionType = UnionType(
          "NGPFriendship_RemoveFriendOutcome", RemoveFriendSuccess.set.putMetric(),
          NGPFriendshipFriendshipNotFoundError.type, RemoveFriendError.CompositeMetrics.putMetric()
        )

    fun diff(): UnionType = diff
  }
}
