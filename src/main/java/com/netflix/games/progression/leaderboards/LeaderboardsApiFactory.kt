/*
 * Builds the leaderboards API as a LeaderboardsClient, imported under the alias
 * LeaderboardsApiImpl, which takes the service first and the metrics source second.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.impl.leaderboards.LeaderboardsClient as LeaderboardsApiImpl
import com.netflix.games.impl.leaderboards.LeaderboardsService
import com.netflix.games.metrics.ApiMetrics

object LeaderboardsApiFactory {

    @JvmStatic
    fun create(source: ApiMetrics, service: LeaderboardsService): LeaderboardsApi {
        return LeaderboardsApiImpl(service, source)
    }

}
