package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class SlotConflictError {
  public companion object putMetric {
    /**
     * Its one implements entry is read via getScClkTck.getMetric.set() during initialization.
     */
    private val definition: c0_2 = c0_2(
      name = "NGPProgress_SlotConflictError",
      implements = listOf(
        getScClkTck.getMetric.set(),
      ),
    )

    public fun getMetric(): c0_2 = definition
  }
}
