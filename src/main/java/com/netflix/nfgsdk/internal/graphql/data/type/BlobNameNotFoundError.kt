/*
 * Holds the GraphQL object type NGPProgress_SlotNotFoundError, built once with one implemented
 * interface, and returns that instance from putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class BlobNameNotFoundError {
  public companion object diff {
    private val definition: ObjectType = ObjectType(
      name = "NGPProgress_SlotNotFoundError",
      implements = listOf(
        getScClkTck.getMetric.set(),
      ),
    )

    public fun putMetric(): ObjectType = definition
  }
}
