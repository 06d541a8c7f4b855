package com.netflix.games.progression.achievements.db

/**
 * How an achievement is unlocked (achievement_type, stored by its ordinal): by the game's own goal,
 * or when the stat named in stat_name reaches stat_threshold_value.
 */
enum class AchievementType {
    GOAL_BASED,
    STAT_BASED,
}
