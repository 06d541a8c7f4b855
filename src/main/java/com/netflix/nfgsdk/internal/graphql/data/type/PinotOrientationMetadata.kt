package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotOrientationMetadata {
  public companion object CompositeMetrics {
    private val pinotOrientationMetadata: c0_2 = c0_2("PinotOrientationMetadata")

    /**
     * Java callers use diff(), and every call returns the same instance.
     */
    @JvmName("diff")
    public fun getMetric(): c0_2 = pinotOrientationMetadata
  }
}
