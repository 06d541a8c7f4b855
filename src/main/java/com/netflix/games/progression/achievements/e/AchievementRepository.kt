package com.netflix.games.progression.achievements.e

import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.logging.AchievementEventLogger
import com.netflix.games.progression.achievements.remote.AchievementApi
import com.netflix.games.progression.achievements.remote.AchievementApi.MetricResult

/**
 * The sync's step that sends the profile's unlocks made offline (UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK)
 * to the server: an unlock the server took is stored as its answer says; one for an achievement
 * that the server does not know, or has archived, is removed; any other failure is kept for the next
 * sync with one more unlock retry.
 */
internal object AchievementRepository {
    suspend fun save(
        profileGuid: String,
        database: AchievementDbManager,
        api: AchievementApi,
        notifier: AchievementEventLogger,
    ) {
        val pending = database.getPendingUnlocks(profileGuid)
        if (pending.isEmpty()) return
        api.setMetrics(profileGuid, pending, null).forEach { result ->
            val entry = result.entry ?: return@forEach
            when {
                result is MetricResult.Basic -> database.updateAchievements(listOf(entry))
                result.status == AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT || result.status == AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT ->
                    database.deleteAchievements(listOf(entry))
                else -> database.incrementUnlockTries(profileGuid, listOf(entry))
            }
        }
    }
}
