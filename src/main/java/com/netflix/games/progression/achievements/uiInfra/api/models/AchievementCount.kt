/*
 * Holds how many achievements are unlocked out of the total.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

data class AchievementCount(val unlocked: Int, val total: Int)
