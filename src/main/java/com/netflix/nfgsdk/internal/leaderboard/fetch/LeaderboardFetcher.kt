package com.netflix.nfgsdk.internal.leaderboard.fetch

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.sdk.leaderboards.LeaderboardResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardEntriesAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardEntriesBeforeQuery
import com.netflix.nfgsdk.internal.graphql.impl.toStatus
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardPage

/**
 * Fetches one page of entries for a leaderboard, reading count entries on one side of the cursor
 * within the given scope.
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
            userAgent.graphQLClient.query(
                LeaderboardEntriesAfterQuery(
                    scope = scope,
                    count = count,
                    cursor = cursor,
                ),
                leaderboardId = leaderboardId,
            )
        // If the response has no leaderboard or entries, null name and fragment are passed on, but
        // the status still comes from the response.
        return LeaderboardMapping.mapper.toPage(
            response.dataAssertNoErrors.leaderboard?.name,
            response.dataAssertNoErrors.leaderboard?.entries?.page?.leaderboardEntriesFragment,
            response.toStatus(),
        )
    }

    /**
     * Mirrors fetchMetrics but sends the before query, so entries come from the other side of the
     * cursor.
     */
    private suspend fun fetchSnapshot(): LeaderboardPage {
        val response =
            userAgent.graphQLClient.query(
                LeaderboardEntriesBeforeQuery(
                    scope = scope,
                    count = count,
                    cursor = cursor,
                ),
                leaderboardId = leaderboardId,
            )
        return LeaderboardMapping.mapper.toPage(
            response.dataAssertNoErrors.leaderboard?.name,
            response.dataAssertNoErrors.leaderboard?.entries?.page?.leaderboardEntriesFragment,
            response.toStatus(),
        )
    }

    suspend fun fetch(): LeaderboardResult.EntriesPage {
        // Only AFTER uses the forward query; every other direction uses the other one.
        val page =
            if (direction == FetchDirection.AFTER) {
                fetchMetrics()
            } else {
                fetchSnapshot()
            }
        // Only the page's entries, page info and status reach the caller.
        return LeaderboardResult.EntriesPage(page.entries, page.pageInfo, page.status)
    }
}
