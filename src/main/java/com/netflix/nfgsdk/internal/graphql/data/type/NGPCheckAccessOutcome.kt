package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

public class NGPCheckAccessOutcome {
  public companion object {
    /**
     * Uses i0_2, not c0_2; both extra arguments are evaluated once, at companion initialisation.
     */
    public val type: i0_2 = i0_2("NGPCheckAccessOutcome", NGPAccess.getMetric(),
        resetState.set.set())
  }
}
