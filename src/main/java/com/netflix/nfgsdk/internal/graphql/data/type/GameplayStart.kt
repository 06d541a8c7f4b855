package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * NGPProfileSwitchSuccess object type
 */
public class GameplayStart {
  public companion object CompositeMetrics {
    private val successValue: c0_2 = c0_2(
      name = "NGPProfileSwitchSuccess"
    )

    /**
     * Java callers see this getter as diff(), not getMetric().
     */
    @get:JvmName("diff")
    public val metric: c0_2
      get() = successValue
  }
}
