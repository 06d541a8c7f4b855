package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementState

/**
 * The default empty list lets AchievementFilter() be built with no states.
 */
data class AchievementFilter(val states: List<AchievementState> = emptyList())
