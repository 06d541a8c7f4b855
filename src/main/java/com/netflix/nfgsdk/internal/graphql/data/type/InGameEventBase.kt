/*
 * Describes the GraphQL object type NGPSocial_AcknowledgeNotificationError, which implements the
 * single interface read from AchievementError.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * NGPSocial_AcknowledgeNotificationError object type
 */
public class InGameEventBase {
  public companion object getMetric {
    private val acknowledgeErrorValue: ObjectType = ObjectType(
      name = "NGPSocial_AcknowledgeNotificationError",
      implements = listOf(AchievementError.type)
    )

    /**
     * Each read gives the same instance; Java calls it getMetric().
     */
    @get:JvmName("getMetric")
    public val metric: ObjectType
      get() = acknowledgeErrorValue
  }
}
