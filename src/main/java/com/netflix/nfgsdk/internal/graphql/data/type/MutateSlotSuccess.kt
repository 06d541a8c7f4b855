/*
 * Keeps the type in a private companion value and returns that same instance through the public
 * metric property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * NGPProgress_SaveSlotSuccess object type
 */
public class MutateSlotSuccess {
  public companion object CompositeMetrics {
    private val saveSlotSuccessValue: ObjectType = ObjectType(
      name = "NGPProgress_SaveSlotSuccess"
    )

    /**
     * JvmName makes Java call this getter CompositeMetrics() rather than getMetric().
     */
    @get:JvmName("CompositeMetrics")
    public val metric: ObjectType
      get() = saveSlotSuccessValue
  }
}
