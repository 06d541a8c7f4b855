package com.netflix.games.progression.achievements

import com.netflix.games.paging.AchievementsPagingSource
import com.netflix.games.progress.Progression
import com.netflix.mediaclient.service.NetflixPlatform

/** Creates implementation of api method calls */
object AchievementsApiFactory {

    /** Creates implementation of api method calls */
    @JvmStatic
    fun create(
        platform: NetflixPlatform,
        pagingSource: AchievementsPagingSource,
        progress: Progression
    ): AchievementsApi {
        // The repository and the API implementation receive the same Progression instance.
        return AchievementsApiImpl(AchievementsRepository(platform, pagingSource, progress), progress)
    }
}
