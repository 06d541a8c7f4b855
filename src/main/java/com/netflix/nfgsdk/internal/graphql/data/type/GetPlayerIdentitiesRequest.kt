package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * NGPProgress_Slot object type
 */
public class GetPlayerIdentitiesRequest {
  public companion object putMetric {
    private val slotValue: c0_2 = c0_2(
      name = "NGPProgress_Slot"
    )

    /**
     * Java callers reach this value through diff(), as set by JvmName.
     */
    @get:JvmName("diff")
    public val metric: c0_2
      get() = slotValue
  }
}
