package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class Logger {
  public companion object CompositeMetrics {
    /**
     * Built once; the three treatment lookups run in the listed order when this companion is first
     * used.
     */
    private val type: c0_2 = c0_2(
      "IrmaRankedBoxshotEntityTreatment",
      treatments = listOf(
          addContext.putMetric.putMetric(),
          reportOnDiscreteEvent.CompositeMetrics.putMetric(),
          GuestModeSetupEnd.metric,
      ),
      )

    public fun diff(): c0_2 = type
  }
}
