package com.netflix.nfgsdk.internal.graphql.data.type

// Input object of the achievement unlock mutation, as games/progression/achievements/network/AchievementsFetcher builds it.
data class UnlockAchievementInput(
  val achievementId: String,
  val requestId: String,
)
