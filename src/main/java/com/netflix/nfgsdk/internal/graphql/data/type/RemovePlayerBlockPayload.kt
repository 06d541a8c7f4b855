/*
 * Declares the union NGPPlayerPrivacy_RemovePlayerBlockOutcome, pairing RemoveBlockSuccess.metric
 * with the type that Operation.getMetric.CompositeMetrics() returns; getMetric() hands it back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class RemovePlayerBlockPayload {
  public companion object putMetric {
    private val definition: UnionType = UnionType(
      "NGPPlayerPrivacy_RemovePlayerBlockOutcome",
      RemoveBlockSuccess.metric,
      Operation.getMetric.CompositeMetrics(),
    )

    public fun getMetric(): UnionType = definition
  }
}
