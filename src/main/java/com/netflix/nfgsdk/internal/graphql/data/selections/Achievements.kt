/*
 * Compiled selection tree for the ngpAchievements field, typed as a non-null list of non-null
 * Achievement objects, which is [NGPAchievement!]! in GraphQL. Each element reads __typename and
 * then the fields of AchievementFragmentSelections.fields through a fragment on NGPAchievement.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.AchievementFragment as AchievementFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement as Achievement
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString as StringScalar

internal object Achievements {
  /**
   * Applied to every element of the list. The fragment's fields are read only when that element's
   * __typename is NGPAchievement.
   */
  private val achievementSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
      CompiledFragment.Builder("NGPAchievement", listOf("NGPAchievement"))
        .selections(AchievementFragmentSelections.fields)
        .build(),
    )

  /**
   * The order of the wrappers matters: notNull().list().notNull() makes both the items and the
   * list non-null, while list().notNull() alone would leave the items nullable.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpAchievements", Achievement.type.notNull().list().notNull())
      .selections(achievementSelections)
      .build()
  )
}
