package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class SetHandleValidationError {

  companion object getMetric {
    /**
     * Java callers read this through putMetric().
     */
    @get:JvmName("putMetric")
    val type: c0_2 = c0_2("UPIHandleValidationError",
        implements = listOf(getScClkTck.getMetric.set(),
        getPlayerCentricLeaderboardEntries.diff.CompositeMetrics()))
  }
}
