package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class LocationCompanion {
  public companion object getMetric {
    /**
     * Built once, with a single treatment; set() always returns this same instance.
     */
    private val type: c0_2 = c0_2(
      "PinotStandardContinueEngagingSectionTreatment",
      treatments = listOf(ServePlayerAutoGenHandle.metric),
      )

    public fun set(): c0_2 = type
  }
}
