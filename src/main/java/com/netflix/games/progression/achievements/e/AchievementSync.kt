package com.netflix.games.progression.achievements.e

import com.netflix.games.e.UserProfile
import com.netflix.games.progression.achievements.b.AchievementApi
import com.netflix.games.progression.achievements.d.AchievementNotifier
import com.netflix.games.progression.achievements.db.AchievementDatabase

internal class AchievementSync {
    internal companion object Syncer {
        suspend fun sync(
            myId: String?,
            database: AchievementDatabase,
            api: AchievementApi,
            achievementNotifier: AchievementNotifier,
            gameIdOverride: String,
            userProfile: UserProfile,
        ) {
            // Without an id, nothing is written, saved or uploaded.
            if (myId == null) {
                return
            }
            // Each step starts only after the previous one returns, and an exception skips the
            // later steps.
            AchievementWriter(database, api, myId, userProfile).write()
            AchievementRepository.save(myId, database, api, achievementNotifier)
            Uploader.upload(myId, database, api, achievementNotifier, gameIdOverride)
        }
    }
}
