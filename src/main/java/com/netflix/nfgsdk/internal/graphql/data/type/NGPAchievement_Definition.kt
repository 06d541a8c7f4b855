/*
 * Holds the NGPAchievement_Definition object type, built once when the companion initializes and
 * handed out by getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPAchievement_Definition {
  public companion object putMetric {
    private val achievementDefinition: ObjectType = ObjectType("NGPAchievement_Definition")

    public fun getMetric(): ObjectType = achievementDefinition
  }
}
