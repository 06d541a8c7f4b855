package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * These are marker objects, which AchievementFilter holds in a list.
 */
sealed interface AchievementState {
    object Locked : AchievementState
    object Unlocked : AchievementState
}
