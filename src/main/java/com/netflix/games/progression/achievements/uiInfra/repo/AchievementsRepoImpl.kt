package com.netflix.games.progression.achievements.uiInfra.repo

import com.netflix.games.progression.achievements.AchievementValidity
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementRules
import com.netflix.games.progression.achievements.uiInfra.api.AchievementDataSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCompletion
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * [AchievementsRepo] backed by an optional [AchievementDataSource].
 * Without a data source, it returns empty results.
 */
class AchievementsRepoImpl(private val dataSource: AchievementDataSource?) : AchievementsRepo {
    /**
     * Completed entries show completedMetric and others show fallbackMetric; a null metric becomes
     * an empty string.
     */
    private fun AchievementEntry.metricText(): String =
        if (AchievementRules.isCompleted(state)) (completedMetric ?: "") else (fallbackMetric ?: "")

    /**
     * A null progress stays null and is not passed to AchievementValidity.fromNonNegative.
     */
    private fun AchievementEntry.statusOf(): AchievementStatus =
        if (AchievementRules.isCompleted(state))
            AchievementStatus.Completed(
                AchievementCompletion.Completed,
                AchievementRules.progressOf(state),
            )
        else
            AchievementStatus.InProgress(
                progress?.let { AchievementValidity.fromNonNegative(it) },
                AchievementRules.metricOf(state),
            )

    /**
     * The metric text and the metric list both follow isCompleted, so they never mix completed and
     * default values. A null title becomes empty.
     */
    fun AchievementEntry.toAchievement(): Achievement =
        Achievement(
            id,
            title ?: "",
            metricText(),
            if (AchievementRules.isCompleted(state)) completedMetrics else defaultMetrics,
            statusOf(),
        )

    /**
     * A missing data source and a null entry list both give an empty list.
     */
    override suspend fun getAchievements(): List<Achievement> =
        this.dataSource?.getEntries()?.map { it.toAchievement() } ?: emptyList()

    /**
     * Without a data source, one zero count is emitted and the flow completes.
     */
    override fun achievementCount(): Flow<AchievementCount> =
        (this.dataSource?.countFlow()) ?: flowOf(AchievementCount(0, 0))

    /**
     * Does nothing when there is no data source.
     */
    override suspend fun markRead(ids: List<String>) {
        this.dataSource?.markRead(ids)
    }

    override fun achievementsFlow(): Flow<List<Achievement>> =
        this.dataSource?.entriesFlow()?.map { achievements ->  achievements.map { it.toAchievement() } } ?: flowOf(emptyList())

    override fun filteredAchievements(
        filter: AchievementFilter,
    ): Flow<List<Achievement>> =
        dataSource?.filteredEntries(filter)?.map { achievements -> achievements.map { it.toAchievement() } }
            ?: flowOf(emptyList())
}
