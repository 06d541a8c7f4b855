/*
 * Holds the NGPAchievement_MarkAsReadSuccess object type in a companion named putMetric, which
 * getMetric() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AchievementReadReceiptSuccess {
  companion object putMetric {
    private val diff: ObjectType = ObjectType("NGPAchievement_MarkAsReadSuccess")

    fun getMetric(): ObjectType = diff
  }
}
