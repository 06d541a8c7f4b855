package com.netflix.games.progression.achievements

import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.remote.AchievementApi
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent

/**
 * The achievement pieces that the platform's GameFeaturesAgent hands out: the stored achievements
 * ([store]), the server's achievement requests ([api]) and the current profile's achievements as
 * the SDK's screens read them ([uiAgent]).
 */
class AchievementComponent(
    private val store: AchievementDbManager,
    private val api: AchievementApi,
    private val uiAgent: AchievementUiAgent,
) {
    fun store(): AchievementDbManager = store

    fun api(): AchievementApi = api

    fun uiAgent(): AchievementUiAgent = uiAgent
}
