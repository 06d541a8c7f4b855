package com.netflix.games.internal

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The access API (AccessClientImpl) on the access service: with the platform and its user agent, the
 * service that checks the player's access (AccessServiceImpl), its events handed through the app
 * context's player event manager. With no platform, a service that answers as the access service
 * answers while the platform is not initialized.
 */
internal fun accessApi(context: Context, logger: ClLogger, metrics: ApiMetrics): com.netflix.games.player.access.AccessClientImpl {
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
