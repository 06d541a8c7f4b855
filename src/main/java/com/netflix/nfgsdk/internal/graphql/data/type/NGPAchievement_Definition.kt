package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPAchievement_Definition {
  public companion object putMetric {
    /**
     * Initialized once with the companion, so getMetric returns the same instance each time.
     */
    private val achievementDefinition: c0_2 = c0_2("NGPAchievement_Definition")

    public fun getMetric(): c0_2 = achievementDefinition
  }
}
