package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.api.leaderboard.LeaderboardResults
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.impl.ResponseUtils

internal class LeaderboardInfoFetcher constructor(private val operationName: String, private val leaderboardId: String, private val count: Int, private val userAgent: UserAgent) {

    suspend fun fetch(): LeaderboardResults.InfoResult =
        LeaderboardInfoQuery(leaderboardId, count).let { userAgent.graphQLClient.query(it, operationName = operationName) }.let { response ->
            val fragment = (response.a() as LeaderboardInfoQuery.Data).leaderboard
            val signature = fragment?.__typename
            val IKey = fragment?.onLeaderboard?.entries?.__typename
            val salt = fragment?.onLeaderboard?.entries?.leaderboardEntriesFragment
            // Arguments are leaderboard typename, entries typename and entries fragment; the
            // request id, not operationName, fills the response's operation-name slot.
            LeaderboardMetrics.buildMetrics(signature, IKey, salt, ResponseUtils.requestIdOf(response)).let {
                LeaderboardResults.InfoResult(it.status, it.requestId, it.info)
            }
        }
}
