package com.netflix.games.internal

import android.content.Context
import com.netflix.games.connectivity.ConnectivityService
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.sharing.SharingApi
import com.netflix.games.social.SocialApi
import com.netflix.games.storage.blobs.BlobStoreApi

/**
 * Wires [com.netflix.games.NetflixGames] to the implementation of each public API. An API whose
 * implementation is not in the build yet throws UnsupportedOperationException naming the part
 * that brings it.
 */
class DependencyGraph(private val context: Context) {

    /**
     * Runs on every NetflixGames.getInstance(): the first run creates the SDK's platform, with the
     * SDK's client context (GameAppContext), and starts it. Creating it stops at the agent that
     * NetflixPlatformFactory builds through its hidden reflective constructor; the failure is logged
     * with its cause, and the SDK runs on without a platform (NetflixPlatformProvider answers null).
     */
    fun initialize() {
        if (platformRequested) return
        platformRequested = true
        try {
            com.netflix.mediaclient.service.NetflixPlatformProvider
                .getOrCreateNetflixPlatform(com.netflix.nfgsdk.internal.GameAppContext.getInstance(context))
                .initialize()
        } catch (e: Throwable) {
            com.netflix.mediaclient.Log.e("nf_platform", e, "The Netflix platform could not be created: ${e.cause ?: e}")
        }
    }

    private var platformRequested = false

    fun accessApi(): AccessApi = missing("AccessApi", "P6")

    /**
     * Achievements (AchievementClientImpl over AchievementServiceImpl) on the platform that
     * NetflixPlatformProvider holds; with none, each call ends platform-not-initialized.
     */
    fun achievementsApi(): AchievementsApi = achievements

    private val achievements: AchievementsApi by lazy {
        com.netflix.games.progression.achievements.AchievementsApiFactory.create(
            com.netflix.mediaclient.service.NetflixPlatformProvider.getNetflixPlatform(),
            object : com.netflix.games.metrics.MetricSource {
                override fun isForeground() = com.netflix.nfgsdk.internal.AppVisibility.of(context).isInForeground()

                override fun isConnected() = com.netflix.games.network.AndroidNetworkState.validatedInternet(context)
            },
            object : com.netflix.games.logging.Metrics {},
        )
    }

    fun blobStoreApi(): BlobStoreApi = missing("BlobStoreApi", "P6")

    fun connectivityService(): ConnectivityService = com.netflix.games.network.AndroidNetworkState(context)

    /**
     * One crash-reporting API for the process, on the shared reporter (MetricsHolder: the no-op reporter
     * unless one was set). The factory reads no configuration, so none is handed to it.
     */
    fun crashReportingApi(): CrashReportingApi = crashReporting

    private val crashReporting: CrashReportingApi by lazy {
        com.netflix.games.performance.crashreporting.CrashReporterFactory.createCrashReporter(
            com.netflix.games.cl.DefaultClLogger(), null, com.netflix.games.AppHolder
        )
    }

    fun deepLinksApi(): DeepLinksApi =
        com.netflix.games.messaging.deeplinks.DeepLinksFactory.create(object : com.netflix.games.metrics.ApiMetrics {})

    /** Leaderboards (LeaderboardsClient over LeaderboardClient) on the platform that NetflixPlatformProvider holds, if any. */
    fun leaderboardsApi(): LeaderboardsApi = leaderboards

    private val leaderboards: LeaderboardsApi by lazy {
        com.netflix.games.progression.leaderboards.LeaderboardsApiFactory.create(
            object : com.netflix.games.metrics.ApiMetrics {},
            com.netflix.nfgsdk.internal.leaderboard.LeaderboardClient(
                com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardEventLogger(null),
                com.netflix.mediaclient.service.NetflixPlatformProvider.getNetflixPlatform(),
            ),
        )
    }

    fun notificationsApi(): NotificationsApi = missing("NotificationsApi", "P6")

    fun profilesApi(): ProfilesApi = missing("ProfilesApi", "P6")

    fun sharingApi(): SharingApi = missing("SharingApi", "P5")

    /**
     * Social (SocialApiImpl over SocialServiceImpl, as SocialApiFactory builds it) on the agents of the platform that
     * NetflixPlatformProvider holds: its UserAgent and the social agent that its GameFeaturesAgent hands out. The
     * first commit builds it only from those agents, so until the platform has them each call answers
     * PLATFORM_NOT_INITIALIZED (-2) and no panel opens.
     */
    fun socialApi(): SocialApi = social ?: platformSocialApi()?.also { social = it } ?: noPlatformSocial

    private var social: SocialApi? = null

    private fun platformSocialApi(): SocialApi? {
        val platform = com.netflix.mediaclient.service.NetflixPlatformProvider.netflixPlatformProperty ?: return null
        val userAgent = platform.getAgent(com.netflix.mediaclient.service.user.UserAgent::class.java) ?: return null
        val socialAgent = (platform.getPlatformMetrics().getAgent("GameFeaturesAgent") as? com.netflix.mediaclient.service.GameFeaturesAgent)
            ?.socialDataSource() as? com.netflix.games.social.SocialManager ?: return null
        return com.netflix.games.social.SocialApiFactory.create(
            context, userAgent, socialAgent, com.netflix.games.network.AndroidNetworkState(context), object : com.netflix.games.logging.Metrics {},
        )
    }

    private val noPlatformSocial: SocialApi by lazy {
        com.netflix.games.social.SocialApiImpl(object : com.netflix.games.social.SocialService {
            private fun <T> notInitialized(): com.netflix.games.NetflixResult<T> =
                com.netflix.games.NetflixResult.withError(
                    com.netflix.games.errors.ErrorCodes.Common.PLATFORM_NOT_INITIALIZED,
                    com.netflix.games.errors.ErrorCodes.getErrorString(com.netflix.games.errors.ErrorCodes.Common.PLATFORM_NOT_INITIALIZED),
                )

            override fun registerEventHandler(handler: com.netflix.games.social.SocialEventHandler) {}
            override fun unregisterEventHandler(handler: com.netflix.games.social.SocialEventHandler) {}
            override suspend fun getFriends() = notInitialized<List<com.netflix.games.player.profiles.Profile>>()
            override suspend fun getBlockedPlayers() = notInitialized<List<com.netflix.games.player.profiles.Profile>>()
            override suspend fun showBlockPlayerPanel(playerId: String) {}
            override suspend fun showSocialPlayerPanel(playerId: String) {}
            override suspend fun showReportPlayerPanel(playerId: String) {}
            override suspend fun removeFriend(playerId: String) = notInitialized<String>()
            override suspend fun getPresenceInfo(playerIds: List<String>) =
                notInitialized<Map<String, com.netflix.games.social.PresenceInfoResult>>()
        }, object : com.netflix.games.metrics.ApiMetrics {})
    }

    /** Stats (StatsApiImpl over StatsManager) on the platform that NetflixPlatformProvider holds, if any. */
    fun statsApi(): StatsApi = stats

    private val stats: StatsApi by lazy {
        com.netflix.games.progression.stats.StatsApiFactory.create(
            null, context, com.netflix.mediaclient.service.NetflixPlatformProvider.getNetflixPlatform()
        )
    }

    /**
     * Telemetry goes to the logging model: on, and its sink ready, once the logging model has a
     * platform. Player attribution follows the SDK config, which joins with the config agent (P5);
     * until then it is off.
     */
    fun telemetryApi(): TelemetryApi = com.netflix.games.performance.telemetry.TelemetryClientImpl.create(
        metrics = { !com.netflix.cl.Logger.isDisabled() },
        sink = { !com.netflix.cl.Logger.isDisabled() },
        eventLogger = com.netflix.games.performance.telemetry.ClTelemetryLogger(),
        attribution = { false },
        config = com.netflix.games.NoOpLogger()
    )

    private fun missing(api: String, part: String): Nothing =
        throw UnsupportedOperationException("$api implementation arrives with part $part")
}
