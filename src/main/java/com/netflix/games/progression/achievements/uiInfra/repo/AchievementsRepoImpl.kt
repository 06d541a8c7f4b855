package com.netflix.games.progression.achievements.uiInfra.repo

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState.Companion as AchievementRules
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent as AchievementDataSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.progression.achievements.uiInfra.api.models.Category
import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * [AchievementsRepo] backed by an optional [AchievementDataSource].
 * Without a data source, it returns empty results.
 */
class AchievementsRepoImpl(private val dataSource: AchievementDataSource?) : AchievementsRepo {
    /**
     * Unlocked entries show their unlocked description and others their locked one; a null
     * description becomes an empty string.
     */
    private fun AchievementEntry.metricText(): String =
        if (!AchievementRules.isLockedOrHidden(state)) (unlockedDescription ?: "") else (lockedDescription ?: "")

    /**
     * Unlocked entries are dated by their unlock (none when it is unknown); locked ones are grouped,
     * active when hidden.
     */
    private fun AchievementEntry.statusOf(): AchievementStatus =
        if (!AchievementRules.isLockedOrHidden(state))
            AchievementStatus.Timed(
                unlockTimestamp?.let { Date(it) },
                AchievementRules.isNotified(state),
            )
        else
            AchievementStatus.Grouped(
                Category.Default,
                AchievementRules.isHidden(state),
            )

    /**
     * The description and the icon both follow the lock, so they never mix unlocked and locked
     * values. A null title becomes empty.
     */
    fun AchievementEntry.toAchievement(): Achievement =
        Achievement(
            name,
            title ?: "",
            metricText(),
            if (!AchievementRules.isLockedOrHidden(state)) unlockedIconUrl else lockedIconUrl,
            statusOf(),
        )

    /**
     * A missing data source and a null entry list both give an empty list.
     */
    override suspend fun fetchAchievements(): List<Achievement> =
        this.dataSource?.loadAchievements()?.map { it.toAchievement() } ?: emptyList()

    /**
     * Without a data source, one zero count is emitted and the flow completes.
     */
    override fun achievementCounts(): Flow<AchievementCount> =
        (this.dataSource?.achievementCount()) ?: flowOf(AchievementCount(0, 0))

    /**
     * Does nothing when there is no data source.
     */
    override suspend fun updateMetrics(ids: List<String>) {
        this.dataSource?.updateAchievements(ids)
    }

    override fun achievements(): Flow<List<Achievement>> =
        this.dataSource?.achievements()?.map { achievements ->  achievements.map { it.toAchievement() } } ?: flowOf(emptyList())

    override fun observeAchievements(
        filter: AchievementFilter,
    ): Flow<List<Achievement>> =
        dataSource?.achievementsFor(filter)?.map { achievements -> achievements.map { it.toAchievement() } }
            ?: flowOf(emptyList())
}
