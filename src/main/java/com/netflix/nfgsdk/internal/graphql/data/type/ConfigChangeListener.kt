package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class ConfigChangeListener {
  public companion object getMetric {
    /**
     * Both listed accessors run once, when this companion initializes, and getMetric reuses the
     * result.
     */
    private val type: c0_2 = c0_2("PinotNavigateToAchievementsAction", implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    public fun getMetric(): c0_2 = type
  }
}
