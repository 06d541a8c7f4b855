package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotEclipseMediumGamesSectionTreatment {
  public companion object putMetric {
    /**
     * This shares its single implements entry with PinotStandardSectionTreatment; both read
     * ServePlayerAutoGenHandle.metric.
     */
    private val CompositeMetrics: ObjectType = ObjectType("PinotEclipseMediumGamesSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric))

    public fun putMetric(): ObjectType = CompositeMetrics
  }
}
