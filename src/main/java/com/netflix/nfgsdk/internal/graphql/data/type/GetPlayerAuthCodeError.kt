package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * NGPProgress_SizeLimitExceededError object type
 */
public class GetPlayerAuthCodeError {
  public companion object set {
    /**
     * Building this value loads getScClkTck's companion, which supplies the single implemented
     * interface.
     */
    private val errorValue: c0_2 = c0_2(
      name = "NGPProgress_SizeLimitExceededError",
      implements = listOf(getScClkTck.getMetric.set())
    )

    @get:JvmName("diff")
    public val metric: c0_2
      get() = errorValue
  }
}
