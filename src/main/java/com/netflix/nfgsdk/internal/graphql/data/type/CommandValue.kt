/*
 * Holds the Apollo ObjectType for the GraphQL type NGPFriendship, declared as implementing
 * AchievementNotificationSelected and Notification.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class CommandValue {
  public companion object getMetric {
    private val type: ObjectType = ObjectType("NGPFriendship", implements = listOf(AchievementNotificationSelected.type, Notification.type))

    public fun `set`(): ObjectType = type
  }
}
