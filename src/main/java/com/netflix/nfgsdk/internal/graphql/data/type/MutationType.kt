package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class MutationType {
  public companion object set {
    /**
     * There is a single shared instance; putMetric() never builds a new one.
     */
    private val CompositeMetrics: c0_2 = c0_2("Mutation")

    public fun putMetric(): c0_2 = CompositeMetrics
  }
}
