package com.netflix.games.internal.commands

import com.netflix.games.progression.achievements.AchievementComponent
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.remote.AchievementApi
import com.netflix.mediaclient.service.GameFeaturesAgent

/*
 * The achievements as the achievement commands reach them: the game features' achievement
 * component, its database (the stored achievements) and its store (the service's achievements).
 */

internal val GameFeaturesAgent.achievementsComponent: AchievementComponent
    get() = requireNotNull(getAchievementComponent())

internal val AchievementComponent.database: AchievementDbManager get() = store()

internal val AchievementComponent.store: AchievementApi get() = api()

/** The profile's achievements from the service. */
internal suspend fun AchievementApi.fetchAchievements(profileGuid: String, metricTag: String?) =
    fetchMetric(profileGuid, metricTag)

internal val AchievementApi.MetricOutcome.achievements get() = entries

internal fun AchievementDbManager.clearDatabase() = clearAllTables()
