/*
 * Defines the two kinds of achievement status and the total ordering that Achievement sorting
 * relies on.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

import java.util.Date

sealed interface AchievementStatus : Comparable<AchievementStatus> {
    // Timed sorts before Grouped; timed entries newest first with missing dates last,
    // grouped entries inactive first.
    override fun compareTo(other: AchievementStatus): Int {
        return when {
            this is Timed && other is Grouped -> -1
            this is Grouped && other is Timed -> 1

            // Negating the date comparison puts newer entries first: a later date compares as 1
            // against an earlier one, which becomes -1 and sorts first.
            this is Timed && other is Timed -> if (date == null && other.date == null) 0 else if (date == null) 1 else if (other.date == null) -1 else -date.compareTo(
                other.date
            )

            this is Grouped && other is Grouped ->
                if (active == other.active) 0 else if (!active) -1 else 1

            else -> 0
        }
    }

    data class Grouped(val category: Category = Category.Default, val active: Boolean = false) :
        AchievementStatus

    data class Timed(
        val date: Date?,
        val enabled: Boolean,
    ) : AchievementStatus
}
