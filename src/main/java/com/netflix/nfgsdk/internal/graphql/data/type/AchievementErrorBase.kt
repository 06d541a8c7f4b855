package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AchievementErrorBase {
  companion object {
    /**
     * The class name and this string differ, and only the string is data.
     */
    val type: c0_2 = c0_2("NGPPresence_App")
  }
}
