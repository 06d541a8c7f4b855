package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class CompositeMetricsCollector {
  public companion object CompositeMetrics {
    /**
     * Built once at companion initialization, and getMetric always returns this same instance.
     */
    private val type: c0_2 = c0_2("ab67034_PinotVerticalClipCardEntityTreatment", implements = listOf(AlertPresented.CompositeMetrics, Achievement.type))

    public fun getMetric(): c0_2 = type
  }
}
