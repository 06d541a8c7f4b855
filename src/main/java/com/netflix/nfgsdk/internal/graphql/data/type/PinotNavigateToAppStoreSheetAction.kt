package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotNavigateToAppStoreSheetAction {
  public companion object CompositeMetrics {
    /**
     * The implements entries mirror PinotNavigateToMyListTabAction's; only the name string differs.
     */
    private val putMetric: ObjectType = ObjectType("PinotNavigateToAppStoreSheetAction",
        implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    public fun set(): ObjectType = putMetric
  }
}
