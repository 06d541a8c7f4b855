package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotPostPlayStandardTeaserEntityTreatment {
  public companion object putMetric {
    /**
     * Both implements entries are evaluated once, in list order, when this companion initializes.
     */
    private val CompositeMetrics: c0_2 = c0_2("PinotPostPlayStandardTeaserEntityTreatment",
        implements = listOf(AlertPresented.CompositeMetrics, Achievement.type))

    public fun CompositeMetrics(): c0_2 = CompositeMetrics
  }
}
