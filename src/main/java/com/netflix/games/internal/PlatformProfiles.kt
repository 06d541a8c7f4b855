package com.netflix.games.internal

import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The profiles API (ProfilesApiFactory) on the platform's user and config agents, or null while the
 * platform or these agents are not there.
 */
internal fun platformProfilesApi(logger: ClLogger, metrics: ApiMetrics): com.netflix.games.player.profiles.ProfilesApi? {
    val platform = NetflixPlatformProvider.netflixPlatformProperty ?: return null
    val userAgent = platform.getAgent(UserAgent::class.java) ?: return null
    val config = platform.getAgent(ConfigAgent::class.java) as? com.netflix.mediaclient.service.config.ConfigProvider ?: return null
    return com.netflix.games.player.profiles.ProfilesApiFactory.createProfilesApi(
        platform,
        userAgent,
        { NetflixPlatformProvider.getGamePlaySessionId() },
        config,
        logger,
        metrics,
    )
}

/**
 * The profiles API with no platform: the API's client on a store and a service that answer as the
 * profile store answers for a platform that is not initialized (-2).
 */
internal fun noPlatformProfilesApi(metrics: ApiMetrics): com.netflix.games.player.profiles.ProfilesApi =
    com.netflix.games.player.profiles.ProfilesApiImpl(NoPlatformProfileStore, NoPlatformProfiles, metrics)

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
