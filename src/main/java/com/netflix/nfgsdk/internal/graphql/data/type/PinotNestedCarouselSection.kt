package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotNestedCarouselSection {
  public companion object set {
    /**
     * The SavePlayerHandleEnd and PinotEntityCollectionSection functions each run once, during companion
     * initialization.
     */
    private val pinotNestedCarouselSection: c0_2 =
        c0_2("PinotNestedCarouselSection", implements = listOf(GuestModeSetupEnd.diff.metric,
        SavePlayerHandleEnd.metric, PinotEntityCollectionSection.CompositeMetrics))

    @JvmName("diff")
    public fun getMetric(): c0_2 = pinotNestedCarouselSection
  }
}
