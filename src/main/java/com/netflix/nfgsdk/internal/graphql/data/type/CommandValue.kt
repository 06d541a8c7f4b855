package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class CommandValue {
  public companion object getMetric {
    /**
     * Built once on first companion access, and the listed accessors run at that time, left to
     * right.
     */
    private val type: c0_2 = c0_2("NGPFriendship", implements = listOf(AchievementNotificationSelected.type, Notification.type))

    public fun `set`(): c0_2 = type
  }
}
