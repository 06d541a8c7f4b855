/*
 * Holds the Apollo ObjectType PinotNavigateToAchievementsAction, implementing the
 * PreferredLanguageSet and onProfileUpdated types; getMetric() returns that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ConfigChangeListener {
  public companion object getMetric {
    private val type: ObjectType = ObjectType("PinotNavigateToAchievementsAction", implements = listOf(PreferredLanguageSet.type, onProfileUpdated.type))

    public fun getMetric(): ObjectType = type
  }
}
