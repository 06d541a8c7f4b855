/*
 * Display model for one achievement.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

data class Achievement(
    val id: String,
    val name: String,
    val description: String,
    val iconUrl: String?,
    val status: AchievementStatus
) : Comparable<Achievement> {
    /**
     * Orders by status first and falls back to name only when the statuses compare equal.
     */
    override fun compareTo(other: Achievement): Int =
        status.compareTo(other.status).takeIf { it != 0 } ?: name.compareTo(other.name)
}
