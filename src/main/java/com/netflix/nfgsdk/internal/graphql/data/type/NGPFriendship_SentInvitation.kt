/*
 * Declares the Apollo object type NGPFriendship_SentInvitation and lists it as implementing the
 * interface held in AchievementNotificationSelected.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPFriendship_SentInvitation {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "NGPFriendship_SentInvitation",
      implements = listOf(
        AchievementNotificationSelected.type,
      )
    )
  }
}
