package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.games.impl.leaderboards.LeaderboardsService
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery as LeaderboardQuery
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardEntriesParser as LeaderboardResultMapper

internal class MetricsCollector(private val requestId: String, private val steamId: String, private val count: Int, private val userAgent: UserAgent) {
    
    suspend fun fetch(): LeaderboardsService.EntriesResponse {
        val query = LeaderboardQuery(steamId, count)

        val response = userAgent.getGraphQLClient().execute(query)
        // No page cursor is passed here. dataAssertNoErrors throws when the response has errors or
        // no data, and a missing previous occurrence or page passes null to the mapper.
        val result = LeaderboardResultMapper.parse(
            response.dataAssertNoErrors.previousOccurrence?.typename,
            response.dataAssertNoErrors.previousOccurrence?.onNGPLeaderboard?.topEntries?.leaderboardEntries,
            errorDetails(response)
        )
        return LeaderboardsService.EntriesResponse(result.entries, result.statusCode, result.errorDetails)
    }
}
