/*
 * Declares the UPIHandleModerationError ObjectType whose two metrics entries come from method
 * calls, made once at companion initialisation rather than on each access.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class UPIHandleModerationError {
  public companion object {
    public val type: ObjectType =
      ObjectType(
        name = "UPIHandleModerationError",
        metrics = listOf(getScClkTck.getMetric.set(), getPlayerCentricLeaderboardEntries.diff.CompositeMetrics())
      )
  }
}
