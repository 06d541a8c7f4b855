package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/**
 * The current profile's stored achievements as the SDK's screens read them (AchievementUiAgentImpl):
 * AchievementsRepoImpl turns its entries into the screens' models.
 */
interface AchievementUiAgent {
    /** Marks the named achievements as seen by the player. */
    suspend fun updateAchievements(romags: List<String>)

    /** The unlocked achievements that the player has not been shown yet. */
    fun achievements(): Flow<List<AchievementEntry>>

    /** The achievements whose state the filter lets through. */
    fun achievementsFor(filter: AchievementFilter): Flow<List<AchievementEntry>>

    /** Refreshes the stored achievements from the server, then reads them. */
    suspend fun loadAchievements(): List<AchievementEntry>

    fun achievementCount(): Flow<AchievementCount>
}
