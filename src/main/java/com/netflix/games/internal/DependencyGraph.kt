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
 * Wires [com.netflix.games.NetflixGames] to the implementation of each public API. An API that needs
 * the platform asks NetflixPlatformProvider for it, and with none answers through its failure path.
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
            val platform = com.netflix.mediaclient.service.NetflixPlatformProvider
                .getOrCreateNetflixPlatform(com.netflix.nfgsdk.internal.GameAppContext.getInstance(context))
            platform.initialize(object : com.netflix.mediaclient.service.PlatformInitListener {
                override fun onStatus(status: com.netflix.mediaclient.android.app.Status?) {}

                /**
                 * Ready, with its config loaded: QoE sampling starts when the config asks for it, and the
                 * notification queue on the platform's user agent.
                 */
                override fun onReady(userAgent: com.netflix.mediaclient.service.user.UserAgent) {
                    com.netflix.nfgsdk.internal.qoe.api.QoeManager.initialize(context, platform)
                    startSdkNotifications(userAgent)
                }
            })
            // The test hooks (HeadlessCommandsInitializer: installed headless or under Robolectric) on the platform just created.
            HeadlessCommandsInitializer(context, platform).initialize()
        } catch (e: Throwable) {
            com.netflix.mediaclient.Log.e("nf_platform", e, "The Netflix platform could not be created: ${e.cause ?: e}")
        }
    }

    private var platformRequested = false

    /**
     * The SDK's in-game notification queue (SdkNotificationAgentImpl, over the SDK UI's game menu button), set up
     * once the platform is ready; it queues the social notifications when the platform's social features are on.
     */
    private fun startSdkNotifications(agent: com.netflix.mediaclient.service.user.UserAgent) {
        val features = com.netflix.mediaclient.service.NetflixPlatformProvider.netflixPlatformProperty
            ?.getPlatformMetrics()?.getAgent("GameFeaturesAgent") as? com.netflix.mediaclient.service.GameFeaturesAgent
        com.netflix.nfgsdk.internal.sdknotification.agent.SdkNotificationAgentImpl(context).initialize(
            agent,
            com.netflix.nfgsdk.internal.GameAppContext.getInstance(context).getSdkUi().gamesMenuButtonInfoProvider,
            features?.getSocialFeatureConfig()?.isEnabled() == true,
        )
    }

    /**
     * Access (AccessClientImpl over AccessServiceImpl) on the platform that NetflixPlatformProvider holds and its
     * user agent: one service for the process, kept once a platform has it. With no platform, the check ends
     * SHOW_ERROR (SDK_INIT_FAILED) and a request answers PLAYER_NOT_SELECTED (-3), as with no player.
     */
    fun accessApi(): AccessApi = access ?: accessApi(context, com.netflix.games.cl.DefaultClLogger(), object : com.netflix.games.metrics.ApiMetrics {})
        .also { if (it.access is com.netflix.games.player.access.AccessServiceImpl) access = it }

    private var access: com.netflix.games.player.access.AccessClientImpl? = null

    /**
     * Achievements (AchievementClientImpl over AchievementServiceImpl) on the platform that
     * NetflixPlatformProvider holds; with none, each call ends platform-not-initialized.
     */
    fun achievementsApi(): AchievementsApi = achievements

    private val achievements: AchievementsApi by lazy {
        com.netflix.games.progression.achievements.AchievementsApiFactory.create(
            com.netflix.mediaclient.service.NetflixPlatformProvider.getNetflixPlatform(),
            com.netflix.games.metrics.AppMetricSource(context),
            object : com.netflix.games.logging.Metrics {},
        )
    }

    /**
     * One blob store for the process (CloudSaveBlobs: BlobStoreApiImpl over CloudSaveOperationManager) on the platform
     * that NetflixPlatformProvider holds; with none, each call ends platform-not-initialized.
     */
    fun blobStoreApi(): BlobStoreApi = blobStore

    private val blobStore: BlobStoreApi by lazy {
        blobStoreApi(context, com.netflix.games.cl.DefaultClLogger(), object : com.netflix.games.metrics.ApiMetrics {})
    }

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

    /**
     * Notifications (NotificationsFactory's client over NotificationsServiceImpl): its login tracker follows the
     * user agent of the platform that NetflixPlatformProvider holds; with none the player stays signed out, so a
     * token is kept and not sent.
     */
    fun notificationsApi(): NotificationsApi = notifications

    private val notifications: NotificationsApi by lazy {
        notificationsApi(context, com.netflix.games.cl.DefaultClLogger(), object : com.netflix.games.logging.Metrics {})
    }

    /**
     * Profiles (ProfilesApiFactory: the profiles client over ProfileStoreImpl and PlayerIdentityStore) on the platform
     * that NetflixPlatformProvider holds, its user agent and its config agent. Until the platform has them, each call
     * answers PLATFORM_NOT_INITIALIZED (-2).
     */
    fun profilesApi(): ProfilesApi = profiles
        ?: platformProfilesApi(com.netflix.games.cl.DefaultClLogger(), object : com.netflix.games.metrics.ApiMetrics {})?.also { profiles = it }
        ?: noPlatformProfiles

    private var profiles: ProfilesApi? = null

    private val noPlatformProfiles: ProfilesApi by lazy { noPlatformProfilesApi(object : com.netflix.games.metrics.ApiMetrics {}) }

    /**
     * Sharing (SharingServiceFactory: SharingApiImpl over SharingServiceImpl) on the user agent and the config (the
     * link-sharing flag) of the platform that NetflixPlatformProvider holds. Until it has them, each share waits for
     * them (PlatformSharingService); with no platform it ends failed for the missing player (-3).
     */
    fun sharingApi(): SharingApi = sharing ?: platformSharingApi()?.also { sharing = it } ?: awaitingSharing

    private var sharing: SharingApi? = null

    private fun platformSharingApi(): SharingApi? {
        val platform = com.netflix.mediaclient.service.NetflixPlatformProvider.netflixPlatformProperty ?: return null
        val userAgent = platform.getAgent(com.netflix.mediaclient.service.user.UserAgent::class.java) ?: return null
        val config = platform.getAgent(com.netflix.mediaclient.service.config.ConfigAgent::class.java) ?: return null
        return com.netflix.games.sharing.SharingServiceFactory.create(
            userAgent, object : com.netflix.games.metrics.ApiMetrics {}, ConfigSharingPolicy(config),
        )
    }

    private val awaitingSharing: SharingApi by lazy {
        val metrics = object : com.netflix.games.metrics.ApiMetrics {}
        com.netflix.games.sharing.service.SharingApiImpl(PlatformSharingService(metrics), metrics)
    }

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
     * platform. Player attribution follows the SDK config, which joins with the config agent;
     * until then it is off.
     */
    fun telemetryApi(): TelemetryApi = com.netflix.games.performance.telemetry.TelemetryClientImpl.create(
        metrics = { !com.netflix.cl.Logger.isDisabled() },
        sink = { !com.netflix.cl.Logger.isDisabled() },
        eventLogger = com.netflix.games.performance.telemetry.ClTelemetryLogger(),
        attribution = { false },
        config = com.netflix.games.NoOpLogger()
    )
}
