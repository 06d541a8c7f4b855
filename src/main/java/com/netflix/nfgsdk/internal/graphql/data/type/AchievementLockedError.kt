/*
 * Holds the GraphQL object type for NGPAchievement_AchievementLockedError, created once with the
 * companion and returned unchanged by getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementLockedError {
  public companion object putMetric {
    private val achievementLockedErrorType: ObjectType = ObjectType("NGPAchievement_AchievementLockedError")

    public fun getMetric(): ObjectType = achievementLockedErrorType
  }
}
