/*
 * Exposes the GraphQL object type "NGPFriendship_ReceivedInvitation", listing
 * AchievementNotificationSelected.type and Notification.type as possibleTypes, shared by all
 * getType calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorDetails {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("NGPFriendship_ReceivedInvitation", possibleTypes = listOf(AchievementNotificationSelected.type, Notification.type))
  }
}
