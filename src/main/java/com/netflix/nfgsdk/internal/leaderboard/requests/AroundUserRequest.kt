package com.netflix.nfgsdk.internal.leaderboard.requests

import com.netflix.games.impl.leaderboards.LeaderboardsService as LeaderboardResults
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery as LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails

/**
 * The entries around the player in a leaderboard's previous occurrence (the AroundUserRequest that
 * LeaderboardClient calls; built from the second LeaderboardInfoFetcher of the first commit).
 */
internal class AroundUserRequest constructor(private val operationName: String, private val leaderboardId: String, private val count: Int, private val userAgent: UserAgent) {

    suspend fun fetch(): LeaderboardResults.EntriesResponse =
        LeaderboardInfoQuery(leaderboardId, count).let { userAgent.getGraphQLClient().execute(it) }.let { response ->
            val fragment = response.dataAssertNoErrors.previousOccurrence
            val signature = fragment?.__typename
            val salt = fragment?.onLeaderboard?.playerCentricEntries?.leaderboardEntriesFragment
            // Arguments are leaderboard typename and entries fragment; the answer's error details
            // fill the response's message slot.
            LeaderboardEntriesParser.parse(signature, salt, errorDetails(response)).let {
                LeaderboardResults.EntriesResponse(it.entries, it.statusCode, it.errorDetails)
            }
        }
}
