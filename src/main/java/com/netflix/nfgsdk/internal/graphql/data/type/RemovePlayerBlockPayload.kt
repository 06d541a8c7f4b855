package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

public class RemovePlayerBlockPayload {
  public companion object putMetric {
    /**
     * Arguments are positional: a name, then two values from other companions.
     */
    private val definition: i0_2 = i0_2(
      "NGPPlayerPrivacy_RemovePlayerBlockOutcome",
      RemoveBlockSuccess.metric,
      Operation.getMetric.CompositeMetrics(),
    )

    public fun getMetric(): i0_2 = definition
  }
}
