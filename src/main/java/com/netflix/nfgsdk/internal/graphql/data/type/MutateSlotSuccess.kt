package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * NGPProgress_SaveSlotSuccess object type
 */
public class MutateSlotSuccess {
  public companion object CompositeMetrics {
    private val saveSlotSuccessValue: c0_2 = c0_2(
      name = "NGPProgress_SaveSlotSuccess"
    )

    /**
     * Java sees this getter as CompositeMetrics(), the same name as the companion.
     */
    @get:JvmName("CompositeMetrics")
    public val metric: c0_2
      get() = saveSlotSuccessValue
  }
}
