/*
 * Describes the two achievement states as compiled selections: __typename followed by one inline
 * fragment per concrete type, so only the fragment matching the returned type contributes fields.
 * An unlocked state has a required unlock time and an optional read time. A locked state has a
 * required hidden flag.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object AchievementStateFragment {
  private val unlockedFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("unlockedAt", DateTime.type.notNull()).build(),
      CompiledField.Builder("markedReadAt", DateTime.type).build()
  )

  private val lockedFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("isHidden", BooleanType.type.notNull()).build()
  )

  /**
   * Each fragment's possible-types list holds only its own type, so the two branches never apply
   * to the same object.
   */
  private val stateFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringType.type.notNull()).build(),
      CompiledFragment.Builder("NGPAchievement_Unlocked", listOf("NGPAchievement_Unlocked"))
          .selections(unlockedFields)
          .build(),
      CompiledFragment.Builder("NGPAchievement_Locked", listOf("NGPAchievement_Locked"))
          .selections(lockedFields)
          .build()
  )

  val fields: List<CompiledSelection>
    get() = stateFields
}
