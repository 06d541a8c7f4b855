package com.netflix.games.progression.achievements

/**
 * What AchievementClientImpl hands each call to (AchievementServiceImpl): the player's achievements,
 * an unlock, the achievements panel. Each call suspends until its result is known.
 */
interface AchievementService {
    suspend fun getAchievements(): AchievementsResult

    suspend fun unlockAchievement(achievementId: String): UnlockResult

    suspend fun showAchievementsPanel()
}
