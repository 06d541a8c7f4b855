/*
 * Declares the object NGPPublicUserNotFoundError as implementing the same getScClkTck interface
 * that SlotConflictError implements; set() returns this definition.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class UnavailableProfile {
  public companion object putMetric {
    private val definition: ObjectType = ObjectType(
      name = "NGPPublicUserNotFoundError",
      implements = listOf(
        getScClkTck.getMetric.set(),
      ),
    )

    public fun set(): ObjectType = definition
  }
}
