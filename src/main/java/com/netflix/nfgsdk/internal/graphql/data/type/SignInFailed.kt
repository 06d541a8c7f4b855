/*
 * Keeps one ObjectType, built once in the companion, that lists only Achievement.type as
 * implemented, and set() returns that shared instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SignInFailed {
  public companion object CompositeMetrics {
    private val definition: ObjectType = ObjectType(
      name = "PinotBasicSearchEntity",
      implements = listOf(
        Achievement.type,
      ),
    )

    public fun set(): ObjectType = definition
  }
}
