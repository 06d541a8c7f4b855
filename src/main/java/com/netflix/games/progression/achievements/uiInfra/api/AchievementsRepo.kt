/*
 * Contract for loading achievements once by suspending call and observing them, optionally
 * filtered, and their unlocked/total counts as flows; updateMetrics takes a list of string keys.
 */
package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

interface AchievementsRepo {
    suspend fun fetchAchievements(): List<Achievement>
    fun achievements(): Flow<List<Achievement>>
    fun achievementCounts(): Flow<AchievementCount>

    fun observeAchievements(filter: AchievementFilter): Flow<List<Achievement>>
    suspend fun updateMetrics(keys: List<String>)
}
