/*
 * Builds an achievements repository from the platform's registered "GameFeaturesAgent" and its
 * achievement UI agent. If any step of that lookup is absent, the repository gets a null data
 * source.
 */
package com.netflix.games.progression.achievements.uiInfra.repo

import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent as LocalAchievementDataSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Builds an [AchievementsRepo] on the data source of the registered [GameFeaturesAgent], if there is one.
 */
object AchievementsRepoProvider {

    fun create(): AchievementsRepo {
        val platform: NetflixPlatformImpl? = NetflixPlatformProvider
            .netflixPlatformProperty

        // The safe cast turns a missing or differently typed agent into null instead of throwing.
        val agentDataSource: LocalAchievementDataSource? =
            (platform?.getPlatformMetrics()?.getAgent("GameFeaturesAgent") as? GameFeaturesAgent)
                ?.getAchievementComponent()?.uiAgent()

        // With a null source, the repository returns empty lists and zero counts.
        return AchievementsRepoImpl(agentDataSource)
    }
}
