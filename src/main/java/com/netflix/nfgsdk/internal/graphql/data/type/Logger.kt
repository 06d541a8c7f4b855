/*
 * Holds one Apollo ObjectType, "IrmaRankedBoxshotEntityTreatment", whose treatments list gathers
 * three sibling types when the companion loads; diff() returns that same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Logger {
  public companion object CompositeMetrics {
    private val type: ObjectType = ObjectType(
      "IrmaRankedBoxshotEntityTreatment",
      treatments = listOf(
          addContext.putMetric.putMetric(),
          reportOnDiscreteEvent.CompositeMetrics.putMetric(),
          GuestModeSetupEnd.metric,
      ),
      )

    public fun diff(): ObjectType = type
  }
}
