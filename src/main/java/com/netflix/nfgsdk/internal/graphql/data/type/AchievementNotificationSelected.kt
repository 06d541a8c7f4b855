package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class AchievementNotificationSelected {
  companion object {
    /**
     * The schema name stays as written here, whatever the class is called.
     */
    val type: x_2 = x_2("NGPSocial_Node")
  }
}
