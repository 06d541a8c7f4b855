package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotNavigateToMyListTabAction {
  public companion object diff {
    /**
     * This has the same implements list as PinotNavigateToAppStoreSheetAction; changing one leaves the other
     * untouched.
     */
    private val getMetric: ObjectType = ObjectType("PinotNavigateToMyListTabAction",
        implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    public fun getMetric(): ObjectType = getMetric
  }
}
