/*
 * Holds the Apollo ObjectType ab67034_PinotVerticalClipGridSectionTreatment, which implements one
 * interface, ServePlayerAutoGenHandle.metric; putMetric() returns the shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class CompositeMetricsCollectorBuilder {
  public companion object `set` {
    private val type: ObjectType = ObjectType("ab67034_PinotVerticalClipGridSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.metric))

    public fun putMetric(): ObjectType = type
  }
}
