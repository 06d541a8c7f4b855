/*
 * Runs one achievement sync pass for a player id: a null id returns at once, otherwise three
 * suspend calls run in order, each awaited before the next, sharing one database, api and id: a
 * profile refresh, a save, then a sync.
 */
package com.netflix.games.progression.achievements.e

import com.netflix.games.metrics.MetricSource
import com.netflix.games.progression.achievements.remote.AchievementApi
import com.netflix.games.progression.achievements.logging.AchievementEventLogger as AchievementNotifier
import com.netflix.games.progression.achievements.db.AchievementDbManager as AchievementDatabase
import com.netflix.games.progression.achievements.repository.ProfileAchievementsRepository as AchievementWriter
import com.netflix.games.progression.achievements.repository.AchievementRepository.Companion as Uploader

internal class AchievementSync {
    internal companion object Syncer {
        suspend fun sync(
            myId: String?,
            database: AchievementDatabase,
            api: AchievementApi,
            achievementNotifier: AchievementNotifier,
            gameIdOverride: String,
            userProfile: MetricSource,
        ) {
            // A null id ends the pass before any database or api call.
            if (myId == null) {
                return
            }
            AchievementWriter(database, api, myId, userProfile).refresh()
            AchievementRepository.save(myId, database, api, achievementNotifier)
            // Only this last step receives gameIdOverride.
            Uploader.syncAchievements(myId, database, api, achievementNotifier, gameIdOverride)
        }
    }
}
