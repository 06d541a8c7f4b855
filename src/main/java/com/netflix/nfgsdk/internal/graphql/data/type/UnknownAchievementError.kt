package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class UnknownAchievementError {
  public companion object putMetric {
    /**
     * Holds only a name and no treatments; set() returns this one instance.
     */
    private val type: c0_2 = c0_2(
      "NGPAchievement_UnknownAchievementError",
      )

    public fun set(): c0_2 = type
  }
}
