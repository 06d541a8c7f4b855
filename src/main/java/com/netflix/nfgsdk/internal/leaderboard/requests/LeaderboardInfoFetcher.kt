/*
 * Fetches one page of leaderboard entries over GraphQL in the given direction and wraps it as an
 * EntriesResponse. fetch picks a private method, which runs its query through the user agent's
 * GraphQL client. That method passes the typename, the entries payload and the error details to
 * LeaderboardEntriesParser. All fields are fixed at construction, so repeated fetch calls send the
 * same query.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.impl.leaderboards.LeaderboardsService as LeaderboardResults
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery as NextLeaderboardEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as PreviousLeaderboardEntriesQuery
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
        // The query is built from operationName, count and clientName; endpoint names the request
        // only in its caller's logs (the client takes no tag).
        val collector = NextLeaderboardEntriesQuery(operationName, count, clientName)
        // Arguments are evaluated left to right, so dataAssertNoErrors runs before errorDetails.
        // Nothing here catches a failure from execute or from it, so that failure propagates out
        // of fetch.
        return userAgent.getGraphQLClient().execute(collector)
            .let { response ->
                LeaderboardEntriesParser.parse(
                    response.dataAssertNoErrors.metric?.__typename,
                    response.dataAssertNoErrors.metric?.metric?.moreEntries?.metric,
                    errorDetails(response)
                )
            }
    }

    private suspend fun fetchBefore(): LeaderboardEntriesPage {
        val collector = PreviousLeaderboardEntriesQuery(operationName, count, clientName)
        // Unlike the forward query, the typename comes from ngpLeaderboard and the entries from
        // its onNGPLeaderboard fragment. A null anywhere on that chain gives the parser a null
        // payload.
        return userAgent.getGraphQLClient().execute(collector)
            .let { response ->
                LeaderboardEntriesParser.parse(
                    response.dataAssertNoErrors.ngpLeaderboard?.__typename,
                    response.dataAssertNoErrors.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.metric,
                    errorDetails(response)
                )
            }
    }

    // Entries after the cursor use the "next" query, everything else the "previous" one.
    suspend fun fetch(): LeaderboardResults.EntriesResponse =
        (if (direction == FetchDirection.AFTER) fetchAfter()
        else fetchBefore()).let {
            LeaderboardResults.EntriesResponse(it.entries, it.statusCode, it.errorDetails)
        }
}
