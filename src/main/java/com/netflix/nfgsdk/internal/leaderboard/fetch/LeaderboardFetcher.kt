package com.netflix.nfgsdk.internal.leaderboard.fetch

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.impl.leaderboards.LeaderboardsService as LeaderboardResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery as LeaderboardEntriesAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrence as LeaderboardEntriesBeforeQuery
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntriesPage as LeaderboardPage
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardEntriesParser

/**
 * Fetches one page of entries of a leaderboard's previous occurrence, reading count entries on one side
 * of the cursor within the given scope (the leaderboard name).
 */
internal class LeaderboardFetcher(
    private val leaderboardId: String,
    private val scope: String,
    private val cursor: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    private suspend fun fetchMetrics(): LeaderboardPage {
        val response =
            userAgent.getGraphQLClient().execute(
                LeaderboardEntriesAfterQuery(
                    scope,
                    count,
                    cursor,
                ),
            )
        // If the response has no previous occurrence or entries, a null typename and fragment are
        // passed on; the error details still come from the response.
        return LeaderboardEntriesParser.parse(
            response.dataAssertNoErrors.ngpLeaderboard_previousOccurrence?.__typename,
            response.dataAssertNoErrors.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.moreEntries?.leaderboardEntries,
            errorDetails(response),
        )
    }

    /**
     * Mirrors fetchMetrics but sends the before query, so entries come from the other side of the
     * cursor.
     */
    private suspend fun fetchSnapshot(): LeaderboardPage {
        val response =
            userAgent.getGraphQLClient().execute(
                LeaderboardEntriesBeforeQuery(
                    scope,
                    count,
                    cursor,
                ),
            )
        return LeaderboardEntriesParser.parse(
            response.dataAssertNoErrors.ngpLeaderboard_previousOccurrence?.__typename,
            response.dataAssertNoErrors.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.moreEntries?.leaderboardEntriesFragment,
            errorDetails(response),
        )
    }

    suspend fun fetch(): LeaderboardResult.EntriesResponse {
        // Only AFTER uses the forward query; every other direction uses the other one.
        val page =
            if (direction == FetchDirection.AFTER) {
                fetchMetrics()
            } else {
                fetchSnapshot()
            }
        // Only the page, its status and the error details reach the caller.
        return LeaderboardResult.EntriesResponse(page.entries, page.statusCode, page.errorDetails)
    }
}
