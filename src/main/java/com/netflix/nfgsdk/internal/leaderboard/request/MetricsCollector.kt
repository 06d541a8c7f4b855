package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.games.api.leaderboard.result.LeaderboardResponse
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardQuery
import com.netflix.nfgsdk.internal.graphql.impl.responseStatus

internal class MetricsCollector(private val requestId: String, private val steamId: String, private val count: Int, private val userAgent: UserAgent) {
    
    suspend fun fetch(): LeaderboardResponse {
        val query = LeaderboardQuery(steamId, count)

        val response = userAgent.graphQLClient.query(query, operationId = requestId)
        // No page cursor is passed here. dataAssertNoErrors throws when the response has errors or
        // no data, and a missing leaderboard or page passes null to the mapper.
        val result = LeaderboardResultMapper.map(
            response.dataAssertNoErrors.leaderboard?.name,
            response.dataAssertNoErrors.leaderboard?.entries?.page?.entry,
            responseStatus(response)
        )
        return LeaderboardResponse(result.leaderboard, result.entries, responseStatus(response))
    }
}
