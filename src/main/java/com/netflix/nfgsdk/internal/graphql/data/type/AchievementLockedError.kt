package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class AchievementLockedError {
  public companion object putMetric {
    /**
     * Created once on first use of the companion and shared by every caller.
     */
    private val achievementLockedErrorType: c0_2 = c0_2("NGPAchievement_AchievementLockedError")

    public fun getMetric(): c0_2 = achievementLockedErrorType
  }
}
