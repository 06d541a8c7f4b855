package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class SsoLoginPayload {
  companion object set {
    /**
     * Two members, in this order: ConsumeSsoSuccess, then ConsumeSsoError.
     */
    private val metric: i0_2 = i0_2(
      "NGPSSOLoginOutcome",
      ConsumeSsoSuccess.set.putMetric(),
      ConsumeSsoError.set.CompositeMetrics()
    )

    fun set(): i0_2 = metric
  }
}
