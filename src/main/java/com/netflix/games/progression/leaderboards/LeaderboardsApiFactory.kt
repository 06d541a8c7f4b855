package com.netflix.games.progression.leaderboards

import com.netflix.games.leaderboards.impl.LeaderboardsApiImpl
import com.netflix.games.leaderboards.impl.MetricsSource
import com.netflix.games.metrics.Metrics

object LeaderboardsApiFactory {

    @JvmStatic
    fun create(source: MetricsSource, service: Metrics): LeaderboardsApi {
        return LeaderboardsApiImpl(source, service)
    }

}
