package com.netflix.games.progression.achievements.usecase

import com.netflix.games.metrics.MetricSource
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.AchievementUtil
import com.netflix.games.progression.achievements.UnlockResult
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.remote.AchievementApi

/**
 * Unlocks one achievement of the profile for AchievementServiceImpl: the stored entry is unlocked
 * at once (UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK) and, when online, sent to the server, whose answer
 * is stored (UNLOCKED_NOTIFY_USER, for the popup). An unlock that has not reached the server stays
 * stored for the achievement sync to send.
 */
internal class UnlockAchievementUseCase(
    private val profileGuid: String?,
    private val store: AchievementDbManager,
    private val api: AchievementApi,
    private val metricsSource: MetricSource,
) {
    suspend fun unlock(achievementId: String, requestId: String): UnlockResult {
        val profile = profileGuid
            ?: return UnlockResult.Unlocked(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, errorFor(achievementId))
        val entry = store.getAchievementsByIds(profile, listOf(achievementId)).firstOrNull()
            ?: return UnlockResult.Unlocked(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, errorFor(achievementId))
        val unlocked = Achievement(achievementId, false)
        if (!AchievementState.isLockedOrHidden(entry.state)) {
            return UnlockResult.Completed(unlocked, null)
        }

        val local = entry.copy(
            state = AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK,
            unlockTimestamp = AchievementUtil.currentTimeMillis(),
        )
        store.insertAchievement(local)
        if (!metricsSource.isConnected()) {
            return UnlockResult.Unlocked(AchievementStatus.ERROR_NETWORK, unlocked)
        }

        return when (val result = api.setMetrics(profile, listOf(local), requestId).firstOrNull { it.entry?.name == achievementId }) {
            is AchievementApi.MetricResult.Basic -> {
                store.updateAchievements(listOf(result.entry))
                UnlockResult.Completed(unlocked, result.message)
            }
            is AchievementApi.MetricResult.Full -> {
                store.incrementUnlockTries(profile, listOf(local))
                UnlockResult.Unlocked(result.status, unlocked, result.errorKey ?: result.message)
            }
            null -> UnlockResult.Unlocked(AchievementStatus.ERROR_INTERNAL, unlocked)
        }
    }

    companion object {
        /** The achievement as a failed unlock reports it: still locked. */
        fun errorFor(achievementId: String): Achievement = Achievement(achievementId, true)
    }
}
