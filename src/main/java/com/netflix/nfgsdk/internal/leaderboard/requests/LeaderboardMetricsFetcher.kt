package com.netflix.nfgsdk.internal.leaderboard.requests

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.internal.results.LeaderboardResults
import com.netflix.games.internal.results.ResultCode
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardNotFound
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardInfo

class LeaderboardMetricsFetcher(
    private val leaderboardId: String,
    private val collectorName: String,
    private val userAgent: UserAgent
) {
    private val logTag = "nf_leaderboard_RequestLeaderboardInfo"

    // Maps the result by its GraphQL typename: a leaderboard, a "not found" error, or anything else.
    private fun parseLeaderboardInfo(
        metrics: LeaderboardInfoQuery.LeaderboardResult?,
        offlineAvgJson: String?
    ): LeaderboardResults.InfoResult {
        // A null result gives a null typename, which falls through to the unknown-typename branch
        // and logs "null".
        val typeName = metrics?.__typename
        val boardOrder = metrics?.onLeaderboard?.entryCount
        try {
            if (typeName == Leaderboard.type.name) {
                // A Leaderboard without an entry count is reported as ERROR_UNKNOWN. Passing this
                // check means metrics, onLeaderboard and entryCount are all non-null, so the !!
                // below cannot throw.
                if (boardOrder == null) {
                    return LeaderboardResults.InfoResult(null, ResultCode.ERROR_UNKNOWN, offlineAvgJson)
                }
                // Period start and end stay null when the leaderboard has no period.
                val info = LeaderboardInfo(
                    metrics!!.onLeaderboard!!.name,
                    metrics.onLeaderboard!!.entryCount!!,
                    metrics.onLeaderboard!!.period?.leaderboardPeriodFields?.start?.toString(),
                    metrics.onLeaderboard!!.period?.leaderboardPeriodFields?.end?.toString()
                )
                return LeaderboardResults.InfoResult(info, ResultCode.OK, offlineAvgJson)
            } else if (typeName == LeaderboardNotFound.type.name) {
                return LeaderboardResults.InfoResult(null, ResultCode.ERROR_UNKNOWN_LEADERBOARD, offlineAvgJson)
            } else {
                Log.error(logTag, "Unknown typename: $typeName")
                return LeaderboardResults.InfoResult(null, ResultCode.ERROR_UNKNOWN, offlineAvgJson)
            }
        } catch (e: ApolloException) {
            Log.error(logTag, "ApolloException ${e.localizedMessage}")
            return LeaderboardResults.InfoResult(null, ResultCode.ERROR_INTERNAL, offlineAvgJson)
        }
    }

    suspend fun fetch(): LeaderboardResults.InfoResult {
        val scribeCollector = LeaderboardInfoQuery(collectorName)
        // The query is built from collectorName; leaderboardId only tags the request.
        val response = userAgent.graphQLClient.query(scribeCollector, requestTag = leaderboardId)
        // The error details are attached to every result, OK ones included.
        return parseLeaderboardInfo(response.dataAssertNoErrors.leaderboard, errorDetails(response))
    }
}
