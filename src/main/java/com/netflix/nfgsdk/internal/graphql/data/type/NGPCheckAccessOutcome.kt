package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class NGPCheckAccessOutcome {
  public companion object {
    /**
     * Uses UnionType, not ObjectType; both extra arguments are evaluated once, at companion initialisation.
     */
    public val type: UnionType = UnionType("NGPCheckAccessOutcome", NGPAccess.getMetric(),
        resetState.set.set())
  }
}
