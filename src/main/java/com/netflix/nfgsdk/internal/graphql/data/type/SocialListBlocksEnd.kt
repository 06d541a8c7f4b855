package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class SocialListBlocksEnd {
  companion object CompositeMetrics {
    /**
     * Lists three types under one name; each comes from its own companion when this companion
     * first initialises.
     */
    private val metric: i0_2 = i0_2(
      "NGPPublicUserOutcome",
      SocialFriendshipStatusUpdated.diff.CompositeMetrics(),
      SocialBlockStatusUpdated.putMetric.set(),
      SocialGetPresenceStart.putMetric.diff()
    )

    fun set(): i0_2 = metric
  }
}
