package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AchievementEventEnd {
  companion object {
    /**
     * Renaming the class does not affect this stored schema name.
     */
    val type: c0_2 = c0_2("NGPSocial_Evidence")
  }
}
