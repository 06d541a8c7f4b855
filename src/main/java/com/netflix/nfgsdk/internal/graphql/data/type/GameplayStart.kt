/*
 * Describes the GraphQL object type NGPProfileSwitchSuccess as one shared ObjectType with no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * NGPProfileSwitchSuccess object type
 */
public class GameplayStart {
  public companion object CompositeMetrics {
    private val successValue: ObjectType = ObjectType(
      name = "NGPProfileSwitchSuccess"
    )

    /**
     * Every read returns that same instance; Java calls it as diff().
     */
    @get:JvmName("diff")
    public val metric: ObjectType
      get() = successValue
  }
}
