package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.games.impl.leaderboards.LeaderboardsService
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery as LeaderboardPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardEntriesParser as LeaderboardResultMapper

internal class StatefulMetricsFetcher(private val requestId: String, private val steamId: String, private val count: Int, private val userAgent: UserAgent) {
    
    suspend fun fetch(): LeaderboardsService.EntriesResponse {
        val query = LeaderboardPageQuery(steamId, count)

        val response = userAgent.getGraphQLClient().execute(query)
        // dataAssertNoErrors throws when the response has errors or no data, and the exception
        // reaches the caller. A missing leaderboard or page passes null to the mapper; the page
        // carries its own cursors.
        val result = LeaderboardResultMapper.parse(
            response.dataAssertNoErrors.node?.metricsKey,
            response.dataAssertNoErrors.node?.child?.counter?.processor,
            errorDetails(response)
        )
        return LeaderboardsService.EntriesResponse(result.entries, result.statusCode, result.errorDetails)
    }
}
