package com.netflix.games.internal

import android.content.Context
import com.netflix.fcm.MessagingFlags
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Metrics
import com.netflix.games.messaging.client.NotificationsClientImpl
import com.netflix.games.messaging.notifications.NotificationManagerImpl
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.messaging.notifications.NotificationsFactory
import com.netflix.games.messaging.notifications.NotificationsStoreImpl
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.sharing.ShareLoggerImpl
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.games.sharing.SharingServiceImpl
import com.netflix.games.sharing.service.SharingService
import com.netflix.games.social.SharingPolicy
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent

/*
 * The parts of the SDK's APIs that need the platform, as DependencyGraph builds them: each asks
 * NetflixPlatformProvider for the platform or its agents when it runs, so that with no platform the
 * call ends on its own failure path.
 */

/** A player may share a link while the SDK config's link-sharing flag is on. */
internal class ConfigSharingPolicy(private val config: ConfigAgent) : SharingPolicy {
    override fun isSharingAllowed(): Boolean =
        config.getConfigData().ngpSocialFeatureFlags?.linkSharing?.enabled == true
}

/**
 * The share sheet on the platform's user agent and config (SharingServiceImpl). With no platform
 * there is no player, and the share ends failed as SharingServiceImpl ends it for a missing player.
 */
internal class PlatformSharingService(private val metrics: ApiMetrics) : SharingService {
    override suspend fun presentShareSheet(config: ShareSheetConfig) {
        val agent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
        val configAgent = NetflixPlatformProvider.waitForAgent(ConfigAgent::class.java)
        if (agent == null || configAgent == null) {
            val logger = ShareLoggerImpl()
            logger.endSessionFailed(logger.logShareStarted(), REASON_MISSING_USER)
            return
        }
        SharingServiceImpl(agent, metrics, ConfigSharingPolicy(configAgent)).presentShareSheet(config)
    }

    private companion object {
        const val REASON_MISSING_USER = "-3"
    }
}

/**
 * The notifications API (NotificationsFactory): with the platform, the factory's client, whose
 * login tracker follows the platform's user agent; with none, the same client, signed out for good
 * (as the login tracker stays when the user agent cannot be had).
 */
internal fun notificationsApi(context: Context, logger: ClLogger, metrics: Metrics): NotificationsApi {
    val service = NotificationsFactory.createDefault(context, logger, metrics)
    val manager = NotificationsFactory.createManager(service, metrics)
    val notificationManager = NotificationManagerImpl(context, metrics)
    val platform = NetflixPlatformProvider.getNetflixPlatform()
        ?: return NotificationsClientImpl(
            NotificationsStoreImpl(context, metrics),
            manager,
            service,
            notificationManager,
            MessagingFlags.isEasyModeEnabled(),
            object : NotificationsClientImpl.AuthObserver {
                override fun observe(listener: NotificationsClientImpl.AuthObserver.Listener) {}
            },
            metrics,
        )
    return NotificationsFactory.createNotifications(context, metrics, manager, service, notificationManager, platform)
}

/**
 * The profiles API (ProfilesApiFactory) on the platform's user and config agents. With no platform,
 * the API's client is built on a store and a service that answer as the profile store answers for a
 * platform that is not initialized (-2).
 */
internal fun profilesApi(logger: ClLogger, metrics: ApiMetrics): com.netflix.games.player.profiles.ProfilesApi {
    val platform = NetflixPlatformProvider.netflixPlatformProperty
    val userAgent = platform?.getAgent(UserAgent::class.java)
    val config = platform?.getAgent(ConfigAgent::class.java) as? com.netflix.mediaclient.service.config.ConfigProvider
    if (platform != null && userAgent != null && config != null) {
        return com.netflix.games.player.profiles.ProfilesApiFactory.createProfilesApi(
            platform,
            userAgent,
            { NetflixPlatformProvider.getGamePlaySessionId() },
            config,
            logger,
            metrics,
        )
    }
    return com.netflix.games.player.profiles.CompositeMetricsCollector(NoPlatformProfileStore, NoPlatformProfiles, metrics)
}

private fun <T> notInitialized() =
    com.netflix.games.NetflixResult.withError<T>(com.netflix.games.errors.ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, "Platform not initialized")

/** The profile store with no platform: there is no current profile, and no language to keep. */
private object NoPlatformProfileStore : com.netflix.games.player.profiles.ProfileStore {
    override fun getCurrentProfile() = notInitialized<com.netflix.games.player.profiles.CurrentProfile>()

    override fun setPreferredLanguage(language: String) {}
}

/** The player identity service with no platform: each answer is the platform-not-initialized error. */
private object NoPlatformProfiles : com.netflix.games.player.profiles.ProfileService {
    private val handlers = com.netflix.games.player.profiles.ProfileEventDispatcher()

    override suspend fun fetchProfiles(playerIds: Set<com.netflix.games.player.profiles.PlayerId>) =
        notInitialized<Map<String, com.netflix.games.player.profiles.ProfileResult>>()

    override suspend fun getPreferredLanguage() = notInitialized<String>()

    override suspend fun setPreferredLanguage(language: String) = notInitialized<String>()

    override fun addEventHandler(handler: com.netflix.games.player.profiles.ProfileEventHandler) = handlers.register(handler)

    override fun removeEventHandler(handler: com.netflix.games.player.profiles.ProfileEventHandler) = handlers.unregister(handler)
}

/**
 * The blob store (CloudSaveBlobs) on the platform, its events carrying the game-play session id.
 * With no platform, each call answers the platform-not-initialized error, as the blob store does
 * when it finds no user agent.
 */
internal fun blobStoreApi(context: Context, logger: ClLogger, metrics: ApiMetrics): com.netflix.games.storage.blobs.BlobStoreApi {
    val platform = NetflixPlatformProvider.getNetflixPlatform()
    if (platform != null) {
        return com.netflix.games.cloudsave.CloudSaveBlobs(
            { NetflixPlatformProvider.getGamePlaySessionId() },
            com.netflix.nfgsdk.internal.GameAppContext.getInstance(context),
            platform,
            metrics,
            logger,
        )
    }
    return NoPlatformBlobStore
}

private object NoPlatformBlobStore : com.netflix.games.storage.blobs.BlobStoreApi {
    private fun <T> answer(callback: com.netflix.games.Callback<T>) {
        val result = com.netflix.games.NetflixResult.withError<T>(
            com.netflix.games.errors.ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, "Platform is not initialized"
        )
        android.os.Handler(android.os.Looper.getMainLooper()).post { callback.onResult(result) }
    }

    override fun getPlayerBlobs(callback: com.netflix.games.Callback<List<String>>) = answer(callback)

    override fun readPlayerBlob(key: String, callback: com.netflix.games.Callback<com.netflix.games.storage.blobs.ReadPlayerBlobResult>) =
        answer(callback)

    override fun writePlayerBlob(
        key: String,
        blob: com.netflix.games.storage.blobs.BlobContainer,
        callback: com.netflix.games.Callback<com.netflix.games.storage.blobs.WritePlayerBlobResult>,
    ) = answer(callback)

    override fun resolveConflict(
        key: String,
        resolution: com.netflix.games.storage.blobs.ConflictResolution,
        callback: com.netflix.games.Callback<Unit>,
    ) = answer(callback)
}

/**
 * The access API (AccessClientImpl) on the access service: with the platform and its user agent, the
 * service that checks the player's access (AccessServiceImpl), its events handed through the app
 * context's player event manager. With no platform, a service that answers as the access service
 * answers while the platform is not initialized.
 */
internal fun accessApi(context: Context, logger: ClLogger, metrics: ApiMetrics): com.netflix.games.player.access.AccessApi {
    val platform = NetflixPlatformProvider.netflixPlatformProperty
    val userAgent = platform?.getAgent(UserAgent::class.java)
    val service = if (platform != null && userAgent != null) {
        val appContext = com.netflix.nfgsdk.internal.GameAppContext.getInstance(context)
        if (appContext.getEventHandlerRegistry() == null) com.netflix.nfgsdk.internal.PlayerEventManager(appContext, platform)
        com.netflix.games.player.access.AccessServiceImpl(
            platform,
            appContext,
            userAgent,
            com.netflix.mediaclient.service.user.UserSnapshot(platform.getAgent(ConfigAgent::class.java)),
            logger,
            com.netflix.games.network.AndroidNetworkState(context),
        )
    } else {
        NoPlatformAccess
    }
    return com.netflix.games.player.access.AccessClientImpl.create(service, metrics)
}

/** The access service with no platform: no player has access, and no Netflix screen can be shown. */
private object NoPlatformAccess : com.netflix.games.player.access.AccessService {
    private val handlers = java.util.concurrent.CopyOnWriteArraySet<com.netflix.games.player.access.EventHandler>()

    override suspend fun checkPlayerAccess() = com.netflix.games.player.access.CheckAccessResult(
        com.netflix.games.player.access.AccessState.SHOW_ERROR,
        com.netflix.mediaclient.android.app.CommonStatus.SDK_INIT_FAILED,
    )

    override suspend fun resetPlayerAccess() {}

    /** No player is signed in: -3, as the access service answers without a current profile. */
    override suspend fun requestPlayerAccess(userPromptForAccess: Boolean) =
        com.netflix.games.NetflixResult.withError<com.netflix.games.player.access.PlayerAccessInfo>(-3)

    override fun getPlayerTransferInfo() = notInitialized<com.netflix.games.player.access.PlayerTransferInfo>()

    override suspend fun fetchPlayerToken() = notInitialized<String>()

    override fun showUpgradeMembership() {}

    override fun showNetflixAccessButton(activity: android.app.Activity, location: com.netflix.games.player.access.Location) =
        notInitialized<Unit>()

    override fun hideNetflixAccessButton(activity: android.app.Activity) = notInitialized<Unit>()

    override fun addEventHandler(listener: com.netflix.games.player.access.EventHandler) {
        handlers.add(listener)
    }

    override fun removeEventHandler(handler: com.netflix.games.player.access.EventHandler) {
        handlers.remove(handler)
    }
}
