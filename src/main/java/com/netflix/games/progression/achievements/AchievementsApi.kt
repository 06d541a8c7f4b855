package com.netflix.games.progression.achievements

import com.netflix.games.Callback

/**
 * The game's achievements: list, unlock and the achievements panel.
 */
interface AchievementsApi {
    fun getAchievements(callback: Callback<List<Achievement>>)

    fun unlockAchievement(name: String, callback: Callback<Achievement>)

    fun showAchievementsPanel()
}
