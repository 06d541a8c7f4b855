/*
 * Defines the Apollo UnionType NGPPlayerOutcome, whose members come from the NGPPlayer,
 * PlayerNotFound and PlayerLookupFailed holders.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class CompactConsolidatedLoggingEnvelope {
  public companion object CompositeMetrics {
    /**
     * These holders are read once, when this companion first loads.
     */
    private val type: UnionType = UnionType("NGPPlayerOutcome", NGPPlayer.diff.putMetric(), PlayerNotFound.ngpPlayerNotFoundError(), PlayerLookupFailed.diff)

    public fun putMetric(): UnionType = type
  }
}
