/*
 * Holds one Apollo ObjectType, "NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError", built from its
 * name alone; getMetric() returns that same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class LoggingEnvelope {
  public companion object getMetric {
    private val type: ObjectType = ObjectType(
      "NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError",
      )

    public fun getMetric(): ObjectType = type
  }
}
