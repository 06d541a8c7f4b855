/*
 * Builds the achievements API by creating the service implementation from the platform, metric
 * source and progression logger, then wrapping it in the client implementation, which receives the
 * same progression logger. A null platform is passed through to the service unchanged.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.logging.Metrics as Progression
import com.netflix.games.metrics.MetricSource
import com.netflix.games.progression.achievements.AchievementClientImpl as AchievementsApiImpl
import com.netflix.games.progression.achievements.AchievementServiceImpl as AchievementsRepository
import com.netflix.mediaclient.service.NetflixPlatform

/** Creates implementation of api method calls */
object AchievementsApiFactory {

    /** Creates implementation of api method calls */
    @JvmStatic
    fun create(
        platform: NetflixPlatform?,
        pagingSource: MetricSource,
        progress: Progression
    ): AchievementsApi {
        return AchievementsApiImpl(AchievementsRepository(platform, pagingSource, progress), progress)
    }
}
