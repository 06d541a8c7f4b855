/*
 * Holds the NGPSSOLoginOutcome union type, built once when the set companion loads; every call to
 * set() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SsoLoginPayload {
  companion object set {
    /**
     * Two members, in this order: ConsumeSsoSuccess, then ConsumeSsoError.
     */
    private val metric: UnionType = UnionType(
      "NGPSSOLoginOutcome",
      ConsumeSsoSuccess.set.putMetric(),
      ConsumeSsoError.set.CompositeMetrics()
    )

    fun set(): UnionType = metric
  }
}
