package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class UPIHandleModerationError {
  public companion object {
    /**
     * Two metric entries, evaluated once when the companion is first initialised.
     */
    public val type: c0_2 =
      c0_2(
        name = "UPIHandleModerationError",
        metrics = listOf(getScClkTck.getMetric.set(), getPlayerCentricLeaderboardEntries.diff.CompositeMetrics())
      )
  }
}
