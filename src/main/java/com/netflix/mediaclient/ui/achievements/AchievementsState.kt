/*
 * Holds the offline flag and the ordered achievement list that each model build renders.
 */
package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

data class AchievementsState(
    val offline: Boolean = false,
    val achievements: List<Achievement> = listOf()
)
