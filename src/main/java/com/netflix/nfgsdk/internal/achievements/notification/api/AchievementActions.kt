package com.netflix.nfgsdk.internal.achievements.notification.api

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/** What the player does with an achievement popup: it is shown to them, or they tap it. */
interface AchievementActions {
    fun onTap(achievements: List<Achievement>)

    /** The popup of [achievements] is on screen (it goes away by itself). */
    fun onDismiss(achievements: List<Achievement>)
}
