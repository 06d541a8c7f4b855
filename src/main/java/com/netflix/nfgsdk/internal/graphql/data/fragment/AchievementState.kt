package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * An achievement's state: __typename with the NGPAchievement_Unlocked or NGPAchievement_Locked part that
 * applies to it (AchievementStateAdapter reads and writes it).
 */
data class AchievementState(
  val __typename: String,
  val unlocked: Unlocked?,
  val locked: Locked?,
) : w_2 {
  data class Unlocked(
    val unlockedAt: Any,
    val markedReadAt: Any?,
  )

  data class Locked(
    val isHidden: Boolean,
  )
}
