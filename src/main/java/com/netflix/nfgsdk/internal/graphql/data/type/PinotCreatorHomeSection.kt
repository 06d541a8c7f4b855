/*
 * Holds the Apollo ObjectType for the GraphQL type PinotCreatorHomeSection, built once when the
 * companion initializes and then returned unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotCreatorHomeSection {
  public companion object getMetric {
    private val pinotCreatorHomeSection: ObjectType =
        ObjectType("PinotCreatorHomeSection", implements = listOf(GuestModeSetupEnd.diff.metric, PinotEntityCollectionSection.CompositeMetrics))

    /**
     * Java sees this getter as CompositeMetrics().
     */
    @JvmName("CompositeMetrics")
    public fun getMetric(): ObjectType = pinotCreatorHomeSection
  }
}
