package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class component4 {
  public companion object set {
    /**
     * The SavePlayerHandleEnd and getTelemetryApi functions each run once, during companion
     * initialization.
     */
    private val pinotNestedCarouselSection: ObjectType =
        ObjectType("PinotNestedCarouselSection", implements = listOf(GuestModeSetupEnd.diff.metric,
        SavePlayerHandleEnd.metric, getTelemetryApi.CompositeMetrics))

    @JvmName("diff")
    public fun getMetric(): ObjectType = pinotNestedCarouselSection
  }
}
