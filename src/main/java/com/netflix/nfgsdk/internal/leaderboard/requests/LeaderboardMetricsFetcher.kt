package com.netflix.nfgsdk.internal.leaderboard.requests

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.impl.leaderboards.LeaderboardInfoData as LeaderboardInfo
import com.netflix.games.impl.leaderboards.LeaderboardsService as LeaderboardResults
import com.netflix.games.impl.leaderboards.Status as ResultCode
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardNotFound
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails

class LeaderboardMetricsFetcher(
    private val leaderboardId: String,
    private val collectorName: String,
    private val userAgent: UserAgent
) {
    private val logTag = "nf_leaderboard_RequestLeaderboardInfo"

    // Maps the result by its GraphQL typename: a leaderboard, a "not found" error, or anything else.
    private fun parseLeaderboardInfo(
        metrics: LeaderboardInfoQuery.NgpLeaderboard?,
        offlineAvgJson: String?
    ): LeaderboardResults.InfoResponse {
        // A null result gives a null typename, which falls through to the unknown-typename branch
        // and logs "null".
        val typeName = metrics?.__typename
        val boardOrder = metrics?.onNGPLeaderboard?.totalPlayerEntries
        try {
            if (typeName == Leaderboard.set().name) {
                // A Leaderboard without an entry count is reported as ERROR_UNKNOWN. Passing this
                // check means metrics, onNGPLeaderboard and totalPlayerEntries are all non-null, so the !!
                // below cannot throw.
                if (boardOrder == null) {
                    return LeaderboardResults.InfoResponse(null, ResultCode.ERROR_UNKNOWN, offlineAvgJson)
                }
                val info = LeaderboardInfo(
                    metrics!!.onNGPLeaderboard!!.name,
                    metrics.onNGPLeaderboard!!.totalPlayerEntries!!
                )
                return LeaderboardResults.InfoResponse(info, ResultCode.OK, offlineAvgJson)
            } else if (typeName == LeaderboardNotFound.putMetric().name) {
                return LeaderboardResults.InfoResponse(null, ResultCode.ERROR_UNKNOWN_LEADERBOARD, offlineAvgJson)
            } else {
                Log.error(logTag, "Unknown typename: $typeName")
                return LeaderboardResults.InfoResponse(null, ResultCode.ERROR_UNKNOWN, offlineAvgJson)
            }
        } catch (e: ApolloException) {
            Log.error(logTag, "ApolloException ${e.localizedMessage}")
            return LeaderboardResults.InfoResponse(null, ResultCode.ERROR_INTERNAL, offlineAvgJson)
        }
    }

    suspend fun fetch(): LeaderboardResults.InfoResponse {
        val scribeCollector = LeaderboardInfoQuery(collectorName)
        // The query is built from collectorName; leaderboardId names the request only in its caller's logs.
        val response = userAgent.getGraphQLClient().execute(scribeCollector)
        // The error details are attached to every result, OK ones included.
        return parseLeaderboardInfo(response.dataAssertNoErrors.ngpLeaderboard, errorDetails(response))
    }
}
