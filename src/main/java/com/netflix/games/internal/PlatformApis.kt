package com.netflix.games.internal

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

/** The answer of a call that needs the platform when there is none. */
internal fun <T> notInitialized() =
    com.netflix.games.NetflixResult.withError<T>(com.netflix.games.errors.ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, "Platform not initialized")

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
