package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotNavigateToMyListTabAction {
  public companion object diff {
    /**
     * This has the same implements list as PinotNavigateToAppStoreSheetAction; changing one leaves the other
     * untouched.
     */
    private val getMetric: c0_2 = c0_2("PinotNavigateToMyListTabAction",
        implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    public fun getMetric(): c0_2 = getMetric
  }
}
