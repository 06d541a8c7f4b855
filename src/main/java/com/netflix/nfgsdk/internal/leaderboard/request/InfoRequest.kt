/*
 * Fetches a leaderboard's previous occurrence through the user agent's GraphQL client and turns
 * the answer's typename into an InfoResponse with a status. The error details taken from the raw
 * response go into every InfoResponse it returns, whatever the status. Only a typename matching
 * Leaderboard.set().name that carries both the board and its player-entry count yields OK with
 * data; every other outcome returns null data.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.impl.leaderboards.LeaderboardInfoData
import com.netflix.games.impl.leaderboards.LeaderboardsService
import com.netflix.games.impl.leaderboards.Status
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardNotFound
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails

/**
 * The leaderboard's previous occurrence: its name and entry count, read as
 * requests/LeaderboardMetricsFetcher reads the current one.
 */
internal class InfoRequest(private val requestId: String, private val leaderboardName: String, private val userAgent: UserAgent) {

    suspend fun fetch(): LeaderboardsService.InfoResponse {
        val response = userAgent.getGraphQLClient().execute(LeaderboardInfoPrevOccurrenceQuery(leaderboardName))
        // The details are read before the try, so the catch branch can still return them.
        val details = errorDetails(response)
        val occurrence = response.dataAssertNoErrors.previousOccurrence
        return try {
            when (occurrence?.__typename) {
                Leaderboard.set().name -> {
                    val board = occurrence.onNGPLeaderboard
                    // A Leaderboard answer can still miss the board fragment or its count; for
                    // example, a board with a null totalPlayerEntries returns InfoResponse(null,
                    // ERROR_UNKNOWN, details).
                    val count = board?.totalPlayerEntries
                    if (board == null || count == null) LeaderboardsService.InfoResponse(null, Status.ERROR_UNKNOWN, details)
                    else LeaderboardsService.InfoResponse(LeaderboardInfoData(board.name, count), Status.OK, details)
                }
                LeaderboardNotFound.putMetric().name -> LeaderboardsService.InfoResponse(null, Status.ERROR_UNKNOWN_LEADERBOARD, details)
                else -> {
                    // A null occurrence lands here too, because its typename is null; the request
                    // id ties the log line to the request.
                    Log.error(LOG_TAG, "Unknown typename: ${occurrence?.__typename} ($requestId)")
                    LeaderboardsService.InfoResponse(null, Status.ERROR_UNKNOWN, details)
                }
            }
        } catch (e: ApolloException) {
            Log.error(LOG_TAG, "ApolloException ${e.localizedMessage}")
            // An ApolloException thrown inside the try is reported as ERROR_INTERNAL, not as a
            // network error.
            LeaderboardsService.InfoResponse(null, Status.ERROR_INTERNAL, details)
        }
    }

    private companion object {
        const val LOG_TAG = "nf_leaderboard_RequestLeaderboardInfoPrevOccurrence"
    }
}
