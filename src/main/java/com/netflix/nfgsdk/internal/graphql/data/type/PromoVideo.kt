package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PromoVideo {
  public companion object getMetric {
    /**
     * This is created once; diff() returns this same instance on every call.
     */
    private val set: c0_2 = c0_2("PromoVideo")

    public fun diff(): c0_2 = set
  }
}
