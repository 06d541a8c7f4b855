/*
 * Implements AchievementEventLogger by building one event object per call and passing it to a
 * ClLogger's logEvent; it keeps no other state. Every event is stamped with
 * NetflixPlatformProvider.gamePlaySessionId, read at call time, alongside the caller's own
 * sessionId where one is given. AchievementStatus values are recorded by enum name, Int counts and
 * values are widened to Long, and achievement ids or names go in as arrays.
 */
package com.netflix.games.progression.achievements.logging

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementReadReceipt
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

class ClAchievementEventLogger private constructor(
    private val logger: ClLogger,
) : AchievementEventLogger {
    /**
     * The only public constructor, so code outside the class always gets a DefaultClLogger.
     */
    constructor() : this(DefaultClLogger())

    override fun logAchievementError(
        error: AchievementStatus,
        actionType: AchievementActionType,
        count: Int,
        achievementName: String?,
        cause: Throwable,
        sessionId: String?
    ) {
        // A null achievementName yields an empty name array rather than an array holding null. The
        // status name and its numeric code, as text, fill the ErrorDetails under
        // ErrorType.achievementsApi. The cause is wrapped in a new Exception whose message is the
        // cause's message, or the status name when that is null, so the logged stack trace shows
        // this call site followed by the cause.
        logger.logEvent(
            AchievementError(
                actionType,
                0L,
                error.name,
                arrayOf(achievementName).filterNotNull().toTypedArray(),
                0L,
                0L,
                null,
                sessionId,
                ErrorType.achievementsApi,
                ErrorDetails(
                    error.name,
                    "${error.code}",
                    null,
                    Log.getStackTraceString(Exception(cause.message ?: error.name, cause)),
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logUnlockAchievementStarted(profileId: String, achievementId: String) {
        // A one-element array carries the id being unlocked.
        logger.logEvent(
            AchievementEventStart(
                profileId,
                arrayOf(achievementId),
                AchievementActionType.achievementUnlock,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logUnlockAchievementEnded(
        sessionId: String,
        profileId: String?,
        status: AchievementStatus,
        achievementId: String,
        value: Int,
        flag: Boolean,
        metadata: AchievementMetadata?
    ) {
        // Uses the same unlock action type as logUnlockAchievementStarted, so both events of an
        // unlock share it; the id goes in a one-element array.
        logger.logEvent(
            AchievementEventEnd(
                profileId,
                value.toLong(),
                AchievementActionType.achievementUnlock,
                status.name,
                sessionId,
                flag,
                arrayOf(achievementId),
                metadata,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logListAchievementsStarted(sessionId: String) {
        // Listing concerns no single achievement, so the id array is empty.
        logger.logEvent(
            AchievementEventStart(
                sessionId,
                arrayOf(),
                AchievementActionType.listAchievements,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logGetAchievementsEnded(
        sessionId: String,
        profileId: String?,
        status: AchievementStatus,
        achievements: List<Achievement>?,
        flag: Boolean,
        metadata: AchievementMetadata?
    ) {
        // The numeric slot is fixed at 0 and the names are mapped from the achievements in order,
        // e.g. two achievements give a two-name array; a null list logs a null array rather than
        // an empty one.
        logger.logEvent(
            AchievementEventEnd(
                profileId,
                0L,
                AchievementActionType.listAchievements,
                status.name,
                sessionId,
                flag,
                achievements?.map { it.name }?.toTypedArray(),
                metadata,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logAchievementReadReceipt(
        status: AchievementStatus,
        achievementId: String,
        value: Int,
        metadata: AchievementMetadata?,
        sessionId: String?,
        profileId: String?
    ) {
        // Read receipts carry their own event and action type; value is widened to Long and the id
        // sent as a one-element array.
        logger.logEvent(
            AchievementReadReceipt(
                profileId,
                value.toLong(),
                AchievementActionType.achievementReadReceipt,
                status.name,
                sessionId,
                arrayOf(achievementId),
                metadata,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logShowAchievementsPanelStarted(sessionId: String) {
        // Same shape as the listing start event but with the panel action type.
        logger.logEvent(
            AchievementEventStart(
                sessionId,
                arrayOf(),
                AchievementActionType.showAchievementsPanel,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logShowAchievementsPanelEnded(
        sessionId: String,
        status: AchievementStatus,
        flag: Boolean
    ) {
        // The panel end event has no profile, no metadata and an empty id array; only the status,
        // session and flag vary.
        logger.logEvent(
            AchievementEventEnd(
                null,
                0L,
                AchievementActionType.showAchievementsPanel,
                status.name,
                sessionId,
                flag,
                arrayOf(),
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logShowAchievementNotification(
        profileId: String,
        source: NotificationSource,
        achievementIds: List<String>,
        metadata: AchievementMetadata?
    ) {
        // The ids list is copied to an array in order, and an empty list logs an empty array; the
        // caller's NotificationSource is recorded as given.
        logger.logEvent(
            AchievementShowNotification(
                profileId,
                achievementIds.toTypedArray(),
                AchievementActionType.showAchievementNotification,
                metadata,
                source,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }

    override fun logAchievementDelayedDelivery(
        count: Int,
        profileId: String,
        achievementIds: List<String>,
        metadata: AchievementMetadata?,
        sessionId: String?
    ) {
        // count is widened to Long, and the event reuses the unlock action type.
        logger.logEvent(
            AchievementDelayedDelivery(
                sessionId,
                count.toLong(),
                AchievementActionType.achievementUnlock,
                profileId,
                null,
                achievementIds.toTypedArray(),
                metadata,
                NetflixPlatformProvider.gamePlaySessionId,
                null
            )
        )
    }
}
