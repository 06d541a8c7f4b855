/*
 * Holds one Apollo ObjectType, "NGPLimitsExceededError", built from its name alone; getMetric()
 * returns that same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class MobileConnection {
  public companion object putMetric {
    private val type: ObjectType = ObjectType(
      "NGPLimitsExceededError",
      )

    public fun getMetric(): ObjectType = type
  }
}
