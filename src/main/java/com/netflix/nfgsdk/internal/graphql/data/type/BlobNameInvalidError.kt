package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class BlobNameInvalidError {
  companion object CompositeMetrics {
    /**
     * Takes its one field from getScClkTck.getMetric.set(), as PublicUserLookupError does.
     */
    private val metric: ObjectType = ObjectType(
      type = "NGPProgress_ValidationError",
      fields = listOf(getScClkTck.getMetric.set())
    )

    fun diff(): ObjectType = metric
  }
}
