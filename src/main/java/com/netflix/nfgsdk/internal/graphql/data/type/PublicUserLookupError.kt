package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PublicUserLookupError {
  companion object putMetric {
    /**
     * Same field source as BlobNameInvalidError; only the type name differs.
     */
    private val metric: c0_2 = c0_2(
      type = "NGPPublicUserLookupError",
      fields = listOf(getScClkTck.getMetric.set())
    )

    fun diff(): c0_2 = metric
  }
}
