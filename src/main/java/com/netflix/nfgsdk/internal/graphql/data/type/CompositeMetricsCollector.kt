/*
 * Holds the Apollo ObjectType ab67034_PinotVerticalClipCardEntityTreatment, implementing
 * AlertPresented.CompositeMetrics and Achievement.type; getMetric() returns that single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class CompositeMetricsCollector {
  public companion object CompositeMetrics {
    private val type: ObjectType = ObjectType("ab67034_PinotVerticalClipCardEntityTreatment", implements = listOf(AlertPresented.CompositeMetrics, Achievement.type))

    public fun getMetric(): ObjectType = type
  }
}
