/*
 * Models an achievement fragment with a required name and status and an optional definition. Each
 * nested type pairs a type name with fragment data that is imported under an alias.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition as AchievementMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementState as Outcome

data class Achievement(
  val name: String,
  val definition: Definition?,
  val status: Status
) : w_2 {
  data class Definition(
    val typename: String,
    val metrics: AchievementMetrics
  ) {
    override fun toString(): String = "putMetric(getMetric=$typename, putMetric=$metrics)"

    companion object {
      const val ID: Int = 8
    }
  }

  data class Status(
    val typename: String,
    val metrics: Outcome
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$typename, set=$metrics)"

    companion object {
      const val ID: Int = 8
    }
  }
}
