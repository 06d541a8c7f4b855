/*
 * Declares the Apollo object type NGPPlayerPrivacy_PlayerBlock and lists it as implementing the
 * interface held in AchievementNotificationSelected.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class RemovedContext {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "NGPPlayerPrivacy_PlayerBlock",
      implements = listOf(
        AchievementNotificationSelected.type,
      )
    )
  }
}
