/*
 * Describes the ObjectType "PinotPostPlayStandardTeaserEntityTreatment" with two implemented
 * interfaces, AlertPresented.CompositeMetrics and Achievement.type, in that order;
 * CompositeMetrics() returns the shared descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotPostPlayStandardTeaserEntityTreatment {
  public companion object putMetric {
    private val CompositeMetrics: ObjectType = ObjectType("PinotPostPlayStandardTeaserEntityTreatment",
        implements = listOf(AlertPresented.CompositeMetrics, Achievement.type))

    public fun CompositeMetrics(): ObjectType = CompositeMetrics
  }
}
