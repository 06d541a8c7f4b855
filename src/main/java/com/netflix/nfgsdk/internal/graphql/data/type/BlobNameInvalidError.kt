package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class BlobNameInvalidError {
  companion object CompositeMetrics {
    /**
     * Takes its one field from getScClkTck.getMetric.set(), as PublicUserLookupError does.
     */
    private val metric: c0_2 = c0_2(
      type = "NGPProgress_ValidationError",
      fields = listOf(getScClkTck.getMetric.set())
    )

    fun diff(): c0_2 = metric
  }
}
