/*
 * Declares the union NGPSignupMode over five member types taken from the StatEventStarted and
 * Social holders; it is built once and returned by diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SignupMode {
  companion object getMetric {
    private val metric: UnionType = UnionType(
      "NGPSignupMode",
      StatEventStarted.putMetric,
      SocialRemoveFriendStart.diff.set(),
      SocialRemoveFriendEnd.set.set(),
      SocialPresenceUpdated.diff.set(),
      SocialPlayerRowPresented.getMetric.CompositeMetrics()
    )

    fun diff(): UnionType = metric
  }
}
