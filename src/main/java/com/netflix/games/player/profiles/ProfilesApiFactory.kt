/*
 * Wires a ProfilesApi from platform services. It builds one ProfileStoreImpl and one
 * PlayerIdentityStore from the same platform, user agent, collector and logger, and hands both to
 * ProfilesApiImpl. The ApiMetrics argument, named gameConfig, is passed to all three objects.
 */
package com.netflix.games.player.profiles

import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.nfgsdk.internal.collector.CollectorSource as CollectorService
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigProvider
import com.netflix.mediaclient.service.user.UserAgent

internal object ProfilesApiFactory {

    @JvmStatic
    fun createProfilesApi(
        platform: NetflixPlatform,
        userAgent: UserAgent,
        collectorService: CollectorService,
        configProvider: ConfigProvider,
        logger: ClLogger,
        gameConfig: ApiMetrics
    ): ProfilesApi {
        // The store keeps its default tag.
        val profileStore =  ProfileStoreImpl(
            platform = platform,
            userAgent = userAgent,
            collectorService = collectorService,
            configProvider = configProvider,
            logger = logger,
            metrics = gameConfig
        )

        return ProfilesApiImpl(
            profileStore,
            PlayerIdentityStore(platform, userAgent, collectorService, logger, gameConfig),
            gameConfig)
    }
}
