package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class AchievementReadReceiptSuccess {
  companion object putMetric {
    /**
     * Built once when the companion loads. getMetric() returns the same instance.
     */
    private val diff: c0_2 = c0_2("NGPAchievement_MarkAsReadSuccess")

    fun getMetric(): c0_2 = diff
  }
}
