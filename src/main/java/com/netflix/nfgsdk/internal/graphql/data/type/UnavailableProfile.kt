package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class UnavailableProfile {
  public companion object putMetric {
    /**
     * Its single entry comes from getScClkTck.getMetric.set(), evaluated once at initialization.
     */
    private val definition: c0_2 = c0_2(
      name = "NGPPublicUserNotFoundError",
      implements = listOf(
        getScClkTck.getMetric.set(),
      ),
    )

    public fun set(): c0_2 = definition
  }
}
