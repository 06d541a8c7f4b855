package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class PublicUserResult {
  companion object CompositeMetrics {
    /**
     * Lists three types under one name; each comes from its own companion when this companion
     * first initialises.
     */
    private val metric: i0_2 = i0_2(
      "NGPPublicUserOutcome",
      PublicProfile.diff.CompositeMetrics(),
      UnavailableProfile.putMetric.set(),
      PublicUserLookupError.putMetric.diff()
    )

    fun set(): i0_2 = metric
  }
}
