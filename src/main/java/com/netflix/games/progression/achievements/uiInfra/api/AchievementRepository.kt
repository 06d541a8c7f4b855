package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

/**
 * The stored achievements of each profile (AchievementDbManager), keyed by profile guid, as the
 * per-profile repositories read and write them.
 */
interface AchievementRepository {
    /** The profile's achievements whose state the filter lets through, unlocked first. */
    fun observeAchievements(key: String, achievementState: AchievementFilter): Flow<List<AchievementEntry>>

    suspend fun getAchievements(key: String): List<AchievementEntry>

    /** Stores a profile's achievements as the server listed them; the ones it no longer lists go. */
    suspend fun saveAchievements(achievements: List<AchievementEntry>)

    /** Writes the profile's stored achievements to the log. */
    suspend fun logAchievements(profileGuid: String?)

    fun observeUnlockedCount(key: String): Flow<Int>

    fun observeAchievementCount(key: String): Flow<Int>
}
