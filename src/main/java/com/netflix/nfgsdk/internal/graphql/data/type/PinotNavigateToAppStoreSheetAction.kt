package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotNavigateToAppStoreSheetAction {
  public companion object CompositeMetrics {
    /**
     * The implements entries mirror PinotNavigateToMyListTabAction's; only the name string differs.
     */
    private val putMetric: c0_2 = c0_2("PinotNavigateToAppStoreSheetAction",
        implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    public fun set(): c0_2 = putMetric
  }
}
