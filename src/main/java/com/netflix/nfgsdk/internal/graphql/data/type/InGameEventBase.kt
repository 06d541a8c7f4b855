package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

/**
 * NGPSocial_AcknowledgeNotificationError object type
 */
public class InGameEventBase {
  public companion object getMetric {
    /**
     * Implements one interface taken from AchievementError's companion, which loads when this
     * value is first built.
     */
    private val acknowledgeErrorValue: c0_2 = c0_2(
      name = "NGPSocial_AcknowledgeNotificationError",
      implements = listOf(AchievementError.type)
    )

    @get:JvmName("getMetric")
    public val metric: c0_2
      get() = acknowledgeErrorValue
  }
}
