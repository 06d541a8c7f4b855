/*
 * Holds the Apollo UnionType NGPPublicUserOutcome, whose three members come from PublicProfile,
 * UnavailableProfile and PublicUserLookupError, so those companions initialize first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PublicUserResult {
  companion object CompositeMetrics {
    private val metric: UnionType = UnionType(
      "NGPPublicUserOutcome",
      PublicProfile.diff.CompositeMetrics(),
      UnavailableProfile.putMetric.set(),
      PublicUserLookupError.putMetric.diff()
    )

    fun set(): UnionType = metric
  }
}
