/*
 * Describes the GraphQL object type NGPProgress_Slot, which GetPlayerAuthCodeEnd lists as one
 * member of its fetch-outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * NGPProgress_Slot object type
 */
public class GetPlayerIdentitiesRequest {
  public companion object putMetric {
    private val slotValue: ObjectType = ObjectType(
      name = "NGPProgress_Slot"
    )

    @get:JvmName("diff")
    public val metric: ObjectType
      get() = slotValue
  }
}
