/*
 * Describes the GraphQL object type NGPProgress_SizeLimitExceededError, which implements one
 * interface obtained through getScClkTck.getMetric.set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * NGPProgress_SizeLimitExceededError object type
 */
public class GetPlayerAuthCodeError {
  public companion object set {
    private val errorValue: ObjectType = ObjectType(
      name = "NGPProgress_SizeLimitExceededError",
      implements = listOf(getScClkTck.getMetric.set())
    )

    /**
     * Each read gives the same instance, which GetPlayerAuthCode lists as a member of its union.
     */
    @get:JvmName("diff")
    public val metric: ObjectType
      get() = errorValue
  }
}
