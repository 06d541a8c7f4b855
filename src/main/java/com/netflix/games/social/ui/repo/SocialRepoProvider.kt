/*
 * Creates a SocialRepo from three agents found on NetflixPlatformProvider's platform property,
 * passing it the games-features agent's social data source plus the config and user agents. A null
 * platform property, or a features-agent lookup that doesn't return a GameFeaturesAgent, ends in a
 * PLATFORM_NOT_INITIALIZED error.
 */
package com.netflix.games.social.ui.repo

import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.impl.SocialRepoImpl
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent

object SocialRepoProvider {
    fun create(): SocialRepo {
        val provider = NetflixPlatformProvider
        val gameFeaturesAgent = provider.netflixPlatformProperty
            ?.getPlatformMetrics()
            ?.getAgent("GameFeaturesAgent") as? GameFeaturesAgent
        // When the platform exists but has no ConfigAgent, requireNotNull throws
        // IllegalArgumentException here, so the null check below only catches a missing platform;
        // the same holds for UserAgent.
        val configAgent = provider.netflixPlatformProperty
            ?.let { requireNotNull(it.getAgent(ConfigAgent::class.java)) as ConfigAgent }
        val userAgent = provider.netflixPlatformProperty
            ?.let { requireNotNull(it.getAgent(UserAgent::class.java)) as UserAgent }
        // Each check throws IllegalStateException and smart-casts its agent to non-null.
        if (gameFeaturesAgent == null) {
            error("PLATFORM_NOT_INITIALIZED")
        }
        if (configAgent == null) {
            error("PLATFORM_NOT_INITIALIZED")
        }
        if (userAgent == null) {
            error("PLATFORM_NOT_INITIALIZED")
        }
        return SocialRepoImpl(gameFeaturesAgent.socialDataSource(), configAgent, userAgent)
    }
}
