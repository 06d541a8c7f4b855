package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class NetflixTraceStatus {
  companion object CompositeMetrics {
    /**
     * Lists the NetflixTraceEventTypeDataAccess, Data and NetflixTraceEventTypeSample values in
     * that order, built once on first access.
     */
    private val diff: i0_2 = i0_2(
          "NGPFriendship_RemoveFriendOutcome", NetflixTraceEventTypeDataAccess.set.putMetric(),
          NGPFriendshipFriendshipNotFoundError.type, NetflixTraceEventTypeSample.CompositeMetrics.putMetric()
        )

    fun diff(): i0_2 = diff
  }
}
