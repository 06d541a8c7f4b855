package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotCreatorHomeSection {
  public companion object getMetric {
    /**
     * The second supertype comes from a function call that runs once, at companion initialization.
     */
    private val pinotCreatorHomeSection: c0_2 =
        c0_2("PinotCreatorHomeSection", implements = listOf(GuestModeSetupEnd.diff.metric, PinotEntityCollectionSection.CompositeMetrics))

    @JvmName("CompositeMetrics")
    public fun getMetric(): c0_2 = pinotCreatorHomeSection
  }
}
