package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PublicUserLookupError {
  companion object putMetric {
    /**
     * Same field source as BlobNameInvalidError; only the type name differs.
     */
    private val metric: ObjectType = ObjectType(
      type = "NGPPublicUserLookupError",
      fields = listOf(getScClkTck.getMetric.set())
    )

    fun diff(): ObjectType = metric
  }
}
