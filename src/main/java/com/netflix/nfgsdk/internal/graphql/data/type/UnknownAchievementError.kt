/*
 * Holds the schema object NGPAchievement_UnknownAchievementError, which is built once and returned
 * by the companion's set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class UnknownAchievementError {
  public companion object putMetric {
    private val type: ObjectType = ObjectType(
      "NGPAchievement_UnknownAchievementError",
      )

    public fun set(): ObjectType = type
  }
}
