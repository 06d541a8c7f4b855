package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.internal.results.LeaderboardResults
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NextLeaderboardEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.PreviousLeaderboardEntriesQuery
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntriesPage

class LeaderboardInfoFetcher(
    private val endpoint: String,
    private val operationName: String,
    private val clientName: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    private suspend fun fetchAfter(): LeaderboardEntriesPage {
        // The query is built from operationName, count and clientName; endpoint is only the
        // request tag.
        val collector = NextLeaderboardEntriesQuery(operationName, count, clientName)
        // The entries fields are null when the leaderboard is missing or isn't a Leaderboard; the
        // typename and error details are passed alongside them.
        return userAgent.graphQLClient.query(collector, requestTag = endpoint)
            .let { response ->
                LeaderboardEntriesParser.parse(
                    response.dataAssertNoErrors.leaderboard?.__typename,
                    response.dataAssertNoErrors.leaderboard?.onLeaderboard?.entries?.leaderboardEntriesFields,
                    errorDetails(response)
                )
            }
    }

    /**
     * Mirrors fetchAfter, differing only in using PreviousLeaderboardEntriesQuery.
     */
    private suspend fun fetchBefore(): LeaderboardEntriesPage {
        val collector = PreviousLeaderboardEntriesQuery(operationName, count, clientName)
        return userAgent.graphQLClient.query(collector, requestTag = endpoint)
            .let { response ->
                LeaderboardEntriesParser.parse(
                    response.dataAssertNoErrors.leaderboard?.__typename,
                    response.dataAssertNoErrors.leaderboard?.onLeaderboard?.entries?.leaderboardEntriesFields,
                    errorDetails(response)
                )
            }
    }

    // Entries after the cursor use the "next" query, everything else the "previous" one.
    suspend fun fetch(): LeaderboardResults.EntriesResult =
        (if (direction == FetchDirection.AFTER) fetchAfter()
        else fetchBefore()).let {
            // The page's entries, status code and error details pass through unchanged.
            LeaderboardResults.EntriesResult(it.entries, it.statusCode, it.errorDetails)
        }
}
