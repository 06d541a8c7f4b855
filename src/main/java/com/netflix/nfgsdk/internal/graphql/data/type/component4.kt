package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class component4 {
  public companion object set {
    /**
     * The SavePlayerHandleEnd and getTelemetryApi functions each run once, during companion
     * initialization.
     */
    private val pinotNestedCarouselSection: c0_2 =
        c0_2("PinotNestedCarouselSection", implements = listOf(GuestModeSetupEnd.diff.metric,
        SavePlayerHandleEnd.metric, getTelemetryApi.CompositeMetrics))

    @JvmName("diff")
    public fun getMetric(): c0_2 = pinotNestedCarouselSection
  }
}
