/*
 * Runs three achievement operations (unlock, show the panel, list) that share one shape. Each logs
 * a start event under a fresh request id, waits for the platform, then resolves the user agent,
 * store and API. If any of these is missing, it logs an end event with an error status and returns
 * early. Otherwise it hands off to a use case and logs the end event with metadata read from the
 * store. The three collaborators are cached in mutable fields that every call shares.
 */
package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.logging.Logger as GameLogger
import com.netflix.games.logging.Logging as Loggable
import com.netflix.games.metrics.MetricSource
import com.netflix.games.progression.achievements.UnlockResult as UnlockAchievementResult
import com.netflix.games.progression.achievements.db.AchievementDbManager as AchievementStore
import com.netflix.games.progression.achievements.remote.AchievementApi
import com.netflix.games.progression.achievements.logging.AchievementEventLogger as AchievementReporter
import com.netflix.games.progression.achievements.logging.ClAchievementEventLogger as AchievementReporterImpl
import com.netflix.games.progression.achievements.repository.ProfileAchievementsRepository as GetAchievementsUseCase
import com.netflix.games.progression.achievements.usecase.UnlockAchievementUseCase
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Implementation of [AchievementService]. The platform is null when none could be created: every
 * call then ends as it does for a platform that failed to start.
 */
class AchievementServiceImpl private constructor(
    private val platform: NetflixPlatform?,
    private val metricsSource: MetricSource,
    override val logger: GameLogger,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
    override val tag: String = "nf_achievementServiceImpl",
    private val achievementNotificationReporter: AchievementReporter = AchievementReporterImpl(),
) : Loggable, AchievementService, CoroutineScope {

    companion object {
        /**
         * Passes only three arguments, so the coroutine context, tag and reporter always take
         * their constructor defaults when built this way.
         */
        operator fun invoke(platform: NetflixPlatform?, metricsSource: MetricSource, logger: GameLogger): AchievementServiceImpl =
            AchievementServiceImpl(platform, metricsSource, logger)
    }

    // Looked up lazily from the platform's agents and kept once found
    private var cachedUserAgent: UserAgent? = null
    private var cachedDb: AchievementStore? = null
    private var cachedApi: AchievementApi? = null

    override suspend fun unlockAchievement(achievementId: String): UnlockAchievementResult {
        val requestId = AchievementUtil.generateId()
        achievementNotificationReporter.logUnlockAchievementStarted(requestId, achievementId)

        // All three operations read the status before resolving the collaborators, and then test
        // the four together, so a failed platform and a missing agent are reported the same way.
        val platformStatus = platform?.awaitInitialization() ?: CommonStatus.INIT_FAILURE
        val userAgent = userAgent()
        val store = achievementStore()
        val api = achievementApi()
        // Any one of the four failures gives ERROR_PLATFORM_NOT_INITIALIZED; the end event then
        // carries no message and a retry count of 0.
        if (platformStatus.isError() || userAgent == null || store == null || api == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            achievementNotificationReporter.logUnlockAchievementEnded(
                requestId,
                null,
                status,
                achievementId,
                0,
                !metricsSource.isForeground(),
            )
            // The failure goes back in the Unlocked variant, with the error kept in its status and
            // in the value built by errorFor, not in a separate result type.
            return UnlockAchievementResult.Unlocked(
                status,
                UnlockAchievementUseCase.errorFor(achievementId),
                null,
            )
        }
        // The guid can be null here; it is passed on unchanged, and reportUnlockResult treats a
        // null guid as zero retries.
        val currentProfileGuid = userAgent.getCurrentProfileGuid()
        val achievementManager =
            UnlockAchievementUseCase(
                currentProfileGuid,
                store,
                api,
                metricsSource,
            )
        val setAsYouPlayResult = achievementManager.unlock(
            achievementId,
            requestId,
        )

        val message = setAsYouPlayResult.message
        val status = setAsYouPlayResult.status
        // Reporting runs only after unlock returns, so the retry count and metadata read from the
        // store reflect whatever the use case left there.
        reportUnlockResult(
            requestId,
            message,
            achievementId,
            currentProfileGuid,
            store,
            status,
            !metricsSource.isForeground(),
        )
        return setAsYouPlayResult
    }

    override suspend fun showAchievementsPanel() {
        val requestId = AchievementUtil.generateId()
        achievementNotificationReporter.logShowAchievementsPanelStarted(requestId)

        val platformStatus = platform?.awaitInitialization() ?: CommonStatus.INIT_FAILURE
        val userAgent = userAgent()
        val store = achievementStore()
        val api = achievementApi()
        // Checks run in order: a platform or agent failure takes precedence over a missing
        // profile, so the profile is only queried once all four pieces exist.
        val status = if (platformStatus.isError() || userAgent == null || store == null || api == null) {
            AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
        } else if (userAgent.getCurrentProfileGuid() == null) {
            AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else {
            AchievementStatus.OK
        }
        // The end event is logged before the panel is opened, so it records the status check, not
        // whether any UI appeared.
        achievementNotificationReporter.logShowAchievementsPanelEnded(
            requestId,
            status,
            !metricsSource.isForeground(),
        )

        if (status != AchievementStatus.OK) {
            return
        }

        // When status is OK the user agent is non-null. If the client context or SDK UI is
        // missing, the method returns quietly even though OK was already logged.
        val uiApi = userAgent?.getPlatformClientContext()?.getSdkUi()
            ?: return
        // Opens achievements list panel
        uiApi.completeShowAchievementsPanelFlow()
    }

    override suspend fun getAchievements(): AchievementsResult {
        val requestId = AchievementUtil.generateId()
        // Foreground state is read once at the start here, whereas unlock and the panel read it
        // when they log their end events.
        val isBackground = !metricsSource.isForeground()
        achievementNotificationReporter.logListAchievementsStarted(requestId)

        val platformStatus = platform?.awaitInitialization() ?: CommonStatus.INIT_FAILURE

        val userAgent = userAgent()
        val dbManager = achievementStore()
        val api = achievementApi()
        if (platformStatus.isError() || userAgent == null || dbManager == null || api == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            achievementNotificationReporter.logGetAchievementsEnded(
                requestId,
                null,
                status,
                emptyList(),
                isBackground,
            )
            return AchievementsResult.Error(status, null)
        }

        // The profile guid is read from the user agent again here and once more for metadata, not
        // held in a local.
        val achievementManager = GetAchievementsUseCase(
            dbManager,
            api,
            userAgent.getCurrentProfileGuid(),
            metricsSource,
        )
        val achievementWidgetResult = achievementManager.loadAchievements(
            requestId,
        )

        // Null when the result has no achievement list; that null is passed on to the metadata
        // lookup as is.
        val achievementIdList = achievementWidgetResult.achievements?.map {
            it.name
        }
        // The end event carries the use case's own message and status, plus store metadata for
        // exactly the names it returned.
        achievementNotificationReporter.logGetAchievementsEnded(
            requestId,
            achievementWidgetResult.message,
            achievementWidgetResult.status,
            achievementWidgetResult.achievements,
            isBackground,
            dbManager.getAchievementMetadata(
                userAgent.getCurrentProfileGuid(),
                achievementIdList,
            ),
        )
        return achievementWidgetResult
    }

    /**
     * Logs the end of an unlock with retry count and metadata. It also logs a notification event
     * only for a foreground OK result, which reuses the same metadata and the SDK source.
     */
    private suspend fun reportUnlockResult(
        requestId: String,
        message: String?,
        achievementId: String,
        profileGuid: String?,
        store: AchievementStore,
        status: AchievementStatus,
        isBackground: Boolean,
    ) {
        val latestDiff = latestDiff(achievementId, profileGuid, store)
        val metadata = store.getAchievementMetadata(profileGuid, listOf(achievementId))
        achievementNotificationReporter.logUnlockAchievementEnded(
            requestId,
            message,
            status,
            achievementId,
            latestDiff,
            isBackground,
            metadata,
        )

        // Only a successful unlock while in the foreground gets a notification
        if (status == AchievementStatus.OK && !isBackground) {
            achievementNotificationReporter.logShowAchievementNotification(
                requestId,
                NotificationSource.sdk,
                listOf(achievementId),
                metadata,
            )
        }
    }

    /**
     * Returns the stored unlockRetryCount of the first matching row, or 0 when the guid is null or
     * no row matches; a row holding 3 reports 3.
     */
    private suspend fun latestDiff(
        achievementId: String,
        profileGuid: String?,
        store: AchievementStore,
    ): Int {
        if (profileGuid == null) {
            return 0
        }
        return store.getAchievementsByIds(profileGuid, listOf(achievementId)).firstOrNull()?.unlockRetryCount ?: 0
    }

    /**
     * The API and the store each look up the same named agent on their own. The cache is written
     * only on a non-null result, so a failed lookup is tried again on the next call.
     */
    private fun achievementApi(): AchievementApi? =
        cachedApi ?: (platform?.getPlatformMetrics()?.getAgent("GameFeaturesAgent") as? GameFeaturesAgent)
            ?.getAchievementComponent()?.api()?.also {
            cachedApi = it
        }

    private fun achievementStore(): AchievementStore? =
        cachedDb ?: (platform?.getPlatformMetrics()?.getAgent("GameFeaturesAgent") as? GameFeaturesAgent)
            ?.getAchievementComponent()?.store()?.also {
            cachedDb = it
        }

    /**
     * Found by the "UserAgent" name and kept only if the cast succeeds; a null or wrongly typed
     * agent leaves the cache empty for later retries.
     */
    private fun userAgent(): UserAgent? =
        cachedUserAgent ?: (platform?.getPlatformMetrics()?.getAgent("UserAgent") as? UserAgent)?.also {
            cachedUserAgent = it
        }
}
