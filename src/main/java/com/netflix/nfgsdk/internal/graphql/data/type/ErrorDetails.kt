package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ErrorDetails {
  companion object {
    fun getType(): c0_2 = outerType

    /**
     * The first argument is the type name. The possible types are passed by name.
     */
    private val outerType: c0_2 =
        c0_2("NGPFriendship_ReceivedInvitation", possibleTypes = listOf(AchievementNotificationSelected.type, Notification.type))
  }
}
