/*
 * Declares the achievement telemetry calls. Unlocking, listing and opening the achievements panel
 * each have a started and an ended event. Errors, read receipts, shown notifications and delayed
 * delivery each have a single event. ClAchievementEventLogger implements every call by logging
 * exactly one event.
 */
package com.netflix.games.progression.achievements.logging

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatus

interface AchievementEventLogger {
    fun logAchievementError(
        error: AchievementStatus,
        actionType: AchievementActionType,
        count: Int,
        achievementName: String?,
        cause: Throwable,
        sessionId: String?
    )

    /**
     * Opens an unlock; its outcome is reported through logUnlockAchievementEnded.
     */
    fun logUnlockAchievementStarted(profileId: String, achievementId: String)

    /**
     * metadata defaults to null, so callers that have none can leave it out.
     */
    fun logUnlockAchievementEnded(
        sessionId: String,
        profileId: String?,
        status: AchievementStatus,
        achievementId: String,
        value: Int,
        flag: Boolean,
        metadata: AchievementMetadata? = null
    )

    fun logAchievementReadReceipt(
        status: AchievementStatus,
        achievementId: String,
        value: Int,
        metadata: AchievementMetadata?,
        sessionId: String?,
        profileId: String?
    )

    fun logShowAchievementNotification(
        profileId: String,
        source: NotificationSource,
        achievementIds: List<String>,
        metadata: AchievementMetadata?
    )

    fun logAchievementDelayedDelivery(
        count: Int,
        profileId: String,
        achievementIds: List<String>,
        metadata: AchievementMetadata?,
        sessionId: String?
    )

    /**
     * Start event for listing; its outcome goes through logGetAchievementsEnded.
     */
    fun logListAchievementsStarted(sessionId: String)

    /**
     * achievements is nullable; the shown implementation then logs a null name array instead of an
     * empty one.
     */
    fun logGetAchievementsEnded(
        sessionId: String,
        profileId: String?,
        status: AchievementStatus,
        achievements: List<Achievement>?,
        flag: Boolean,
        metadata: AchievementMetadata? = null
    )

    /**
     * Start event for the panel; logShowAchievementsPanelEnded closes it.
     */
    fun logShowAchievementsPanelStarted(sessionId: String)

    fun logShowAchievementsPanelEnded(
        sessionId: String,
        status: AchievementStatus,
        flag: Boolean
    )
}
