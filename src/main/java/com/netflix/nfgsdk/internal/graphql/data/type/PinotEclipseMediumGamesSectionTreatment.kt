package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotEclipseMediumGamesSectionTreatment {
  public companion object putMetric {
    /**
     * This shares its single implements entry with PinotStandardSectionTreatment; both read
     * ServePlayerAutoGenHandle.metric.
     */
    private val CompositeMetrics: c0_2 = c0_2("PinotEclipseMediumGamesSectionTreatment",
        implements = listOf(ServePlayerAutoGenHandle.metric))

    public fun putMetric(): c0_2 = CompositeMetrics
  }
}
