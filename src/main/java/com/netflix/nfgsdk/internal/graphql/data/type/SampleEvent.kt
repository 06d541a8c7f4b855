package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class SampleEvent {
  companion object Metric {
    /**
     * Built from SampleEventArgs's metric plus a TraceEventFormatTypeX call, both passed after
     * type.
     */
    @get:JvmName("diff")
    val metric: i0_2 = i0_2(
      type = "NGPLeaderboard_EntriesOutcome",
      SampleEventArgs.Metric.metric,
      TraceEventFormatTypeX.CompositeMetrics.CompositeMetrics()
    )
  }
}
