/*
 * Describes the GraphQL object type NGP_GameSunset as one ObjectType, built once when the
 * companion is first used.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * NGP_GameSunset object type
 */
public class GamerProfileIdAccess {
  public companion object getMetric {
    private val sunsetValue: ObjectType = ObjectType(
      name = "NGP_GameSunset"
    )

    /**
     * Java reads it through diff().
     */
    @get:JvmName("diff")
    public val metric: ObjectType
      get() = sunsetValue
  }
}
