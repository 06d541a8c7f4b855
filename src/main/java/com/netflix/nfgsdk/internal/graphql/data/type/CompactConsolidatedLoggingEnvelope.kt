package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

public class CompactConsolidatedLoggingEnvelope {
  public companion object CompositeMetrics {
    /**
     * Created once when the companion initializes, and putMetric always returns this same
     * instance.
     */
    private val type: i0_2 = i0_2("NGPPlayerOutcome", NGPPlayer.diff.putMetric(), PlayerNotFound.ngpPlayerNotFoundError(), PlayerLookupFailed.diff)

    public fun putMetric(): i0_2 = type
  }
}
