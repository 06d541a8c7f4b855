/*
 * Builds the compiled Apollo selections for an achievement: a required name ID, an optional
 * definition and a required status. The status branch reads __typename and applies one inline
 * fragment whose possible types are the unlocked and locked variants. That fragment takes its
 * fields from AchievementStateFragment. The lists are built once when the object initializes, and
 * fields returns that same list on every read.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDefinition
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementStatus
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object AchievementFragment {
  /**
   * Listing __typename lets the response name its concrete type, which decides whether the inline
   * fragment below applies.
   */
  private val definitionFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringType.type.notNull()).build(),
      CompiledFragment.Builder("NGPAchievement_Definition", listOf("NGPAchievement_Definition"))
          .selections(AchievementDefinitionSelections.statusSelections)
          .build()
  )

  private val statusFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringType.type.notNull()).build(),
      CompiledFragment.Builder("NGPAchievement_Status", listOf("NGPAchievement_Unlocked", "NGPAchievement_Locked"))
          .selections(AchievementStateFragment.fields)
          .build()
  )

  /**
   * This must stay below definitionFields and statusFields, because object properties initialize
   * in textual order and an earlier position would read null lists.
   */
  private val achievementFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("name", IdType.type.notNull()).build(),
      CompiledField.Builder("definition", AchievementDefinition.type).selections(definitionFields).build(),
      CompiledField.Builder("status", AchievementStatus.type.notNull()).selections(statusFields).build()
  )

  val fields: List<CompiledSelection>
    get() = achievementFields
}
