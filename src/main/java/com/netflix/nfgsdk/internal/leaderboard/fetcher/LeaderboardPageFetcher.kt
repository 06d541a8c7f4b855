package com.netflix.nfgsdk.internal.leaderboard.fetcher

import com.netflix.games.impl.leaderboards.LeaderboardsService as LeaderboardResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery as LeaderboardPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardEntriesParser as LeaderboardMapper

/**
 * Performs the leaderboard page GraphQL query and maps the results into a leaderboard page.
 */
internal class LeaderboardPageFetcher(
    private val requestName: String,
    private val leaderboardId: String,
    private val count: Int,
    private val userAgent: UserAgent
) {
    suspend fun fetch(): LeaderboardResult.EntriesResponse {
        val operation = LeaderboardPageQuery(
            leaderboardName = leaderboardId,
            maxEntries = count
        )

        val client = userAgent.getGraphQLClient()
        val apolloResponse = client.execute(operation)

        // Page and status both come from LeaderboardMapper.parse. A null leaderboard hands it a
        // null typename and a null page. Exceptions from execute or dataAssertNoErrors reach the
        // caller.
        val mapped = LeaderboardMapper.parse(
            apolloResponse.dataAssertNoErrors.ngpLeaderboard?.__typename,
            apolloResponse.dataAssertNoErrors.ngpLeaderboard?.data?.topEntries?.entryFragment,
            errorDetails(apolloResponse)
        )
        return LeaderboardResult.EntriesResponse(mapped.entries, mapped.statusCode, mapped.errorDetails)
    }
}
