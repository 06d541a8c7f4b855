package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class SocialNotificationBaseEvent {
  companion object set {
    /**
     * Two members, in this order: SocialNotificationPresented, then SocialListFriendsEnd.
     */
    private val metric: i0_2 = i0_2(
      "NGPSSOLoginOutcome",
      SocialNotificationPresented.set.putMetric(),
      SocialListFriendsEnd.set.CompositeMetrics()
    )

    fun set(): i0_2 = metric
  }
}
