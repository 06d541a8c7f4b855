package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PinotEclipseExtraSmallContinueWatchingEntityTreatment {
  public companion object putMetric {
    /**
     * This is evaluated once when the companion initializes; set() returns that same instance.
     */
    private val getMetric: c0_2 = c0_2("PinotEclipseExtraSmallContinueWatchingEntityTreatment",
        implements = listOf(Achievement.type))

    public fun set(): c0_2 = getMetric
  }
}
