/*
 * Declares the object NGPProgress_SlotConflictError as implementing the one interface that
 * getScClkTck.getMetric.set() returns; getMetric() hands back this definition.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SlotConflictError {
  public companion object putMetric {
    private val definition: ObjectType = ObjectType(
      name = "NGPProgress_SlotConflictError",
      implements = listOf(
        getScClkTck.getMetric.set(),
      ),
    )

    public fun getMetric(): ObjectType = definition
  }
}
