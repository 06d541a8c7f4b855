package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.games.api.leaderboard.result.LeaderboardResponse
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.responseStatus

internal class StatefulMetricsFetcher(private val requestId: String, private val steamId: String, private val count: Int, private val userAgent: UserAgent) {
    
    suspend fun fetch(): LeaderboardResponse {
        val query = LeaderboardPageQuery(steamId, count)

        val response = userAgent.graphQLClient.query(query, operationId = requestId)
        // dataAssertNoErrors throws when the response has errors or no data, and the exception
        // reaches the caller. A missing leaderboard or page passes null to the mapper, along with
        // the page cursor.
        val result = LeaderboardResultMapper.mapWithCursor(
            response.dataAssertNoErrors.leaderboard?.name,
            response.dataAssertNoErrors.leaderboard?.entries?.page?.cursor,
            response.dataAssertNoErrors.leaderboard?.entries?.page?.entry,
            responseStatus(response)
        )
        return LeaderboardResponse(result.leaderboard, result.entries, result.status)
    }
}
