/*
 * Builds the ObjectType for PinotNestedCarouselSection once, implementing three supertypes read
 * from other companions, so those companions load before it. getMetric() returns that stored
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotNestedCarouselSection {
  public companion object set {
    /**
     * The SavePlayerHandleEnd and PinotEntityCollectionSection functions each run once, during companion
     * initialization.
     */
    private val pinotNestedCarouselSection: ObjectType =
        ObjectType("PinotNestedCarouselSection", implements = listOf(GuestModeSetupEnd.diff.metric,
        SavePlayerHandleEnd.metric, PinotEntityCollectionSection.CompositeMetrics))

    /**
     * Java sees this method as diff().
     */
    @JvmName("diff")
    public fun getMetric(): ObjectType = pinotNestedCarouselSection
  }
}
