package com.netflix.nfgsdk.internal.leaderboard.fetcher

import com.netflix.games.leaderboard.result.LeaderboardResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.ApolloResponseUtils

/**
 * Performs the leaderboard page GraphQL query and maps the results into a leaderboard page.
 */
internal class LeaderboardPageFetcher(
    private val requestName: String,
    private val leaderboardId: String,
    private val count: Int,
    private val userAgent: UserAgent
) {
    suspend fun fetch(): LeaderboardResult.PageResult {
        val operation = LeaderboardPageQuery(
            leaderboardId = leaderboardId,
            count = count
        )

        val client = userAgent.graphQLClient
        val apolloResponse = client.execute(operation, requestName = requestName)

        // Page and status both come from LeaderboardMapper.mapPage. A null leaderboard hands it a
        // null typename and a null page. Exceptions from execute or dataAssertNoErrors reach the
        // caller.
        val mapped = LeaderboardMapper.mapPage(
            apolloResponse.dataAssertNoErrors.leaderboard?.__typename,
            apolloResponse.dataAssertNoErrors.leaderboard?.onLeaderboard?.page?.pageFragment,
            ApolloResponseUtils.getRequestId(apolloResponse)
        )
        return LeaderboardResult.PageResult(mapped.page, mapped.status, mapped.requestId)
    }
}
