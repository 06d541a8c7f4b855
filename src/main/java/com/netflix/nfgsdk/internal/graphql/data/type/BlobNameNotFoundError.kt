package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class BlobNameNotFoundError {
  public companion object diff {
    /**
     * Initialized once with one implements entry; putMetric() returns it unchanged.
     */
    private val definition: c0_2 = c0_2(
      name = "NGPProgress_SlotNotFoundError",
      implements = listOf(
        getScClkTck.getMetric.set(),
      ),
    )

    public fun putMetric(): c0_2 = definition
  }
}
