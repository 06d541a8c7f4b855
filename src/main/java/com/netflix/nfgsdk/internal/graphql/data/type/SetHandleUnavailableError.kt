package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class SetHandleUnavailableError {
  public companion object diff {
    /**
     * The two implements entries are evaluated once, in order, when this companion initializes.
     */
    private val set: c0_2 = c0_2("UPIHandleUnavailableError",
        implements = listOf(getScClkTck.getMetric.set(), getPlayerCentricLeaderboardEntries.diff.CompositeMetrics()))

    public fun set(): c0_2 = set
  }
}
