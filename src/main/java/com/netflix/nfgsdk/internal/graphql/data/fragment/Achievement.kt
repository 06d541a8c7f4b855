package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * definition may be absent, but status is required on every achievement.
 */
data class Achievement(
  val name: String,
  val definition: Definition?,
  val status: Status
) : w_2 {
  data class Definition(
    val title: String,
    val metrics: AchievementMetrics
  ) {
    override fun toString(): String = "putMetric(getMetric=$title, putMetric=$metrics)"

    companion object {
      const val ID: Int = 8
    }
  }

  data class Status(
    val code: String,
    val outcome: Outcome
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$code, set=$outcome)"

    companion object {
      const val ID: Int = 8
    }
  }
}
