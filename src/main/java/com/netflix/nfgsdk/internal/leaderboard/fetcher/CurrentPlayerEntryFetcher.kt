package com.netflix.nfgsdk.internal.leaderboard.fetcher

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboard.result.LeaderboardResult
import com.netflix.games.leaderboard.result.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.CurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.type.EntryNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownLeaderboard
import com.netflix.nfgsdk.internal.graphql.impl.ApolloResponseUtils
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntry

/**
 * Performs the current player entry GraphQL query and maps the result into a LeaderboardEntry.
 */
internal class CurrentPlayerEntryFetcher(
    private val requestName: String,
    private val leaderboardId: String,
    private val userAgent: UserAgent
) {
    private val logTag = "nf_leaderboard_RequestCurrentPlayerEntry"

    /**
     * Exceptions from execute or dataAssertNoErrors are raised here, outside the try in
     * mapResponse, so they reach the caller instead of becoming ERROR_INTERNAL.
     */
    suspend fun fetch(): LeaderboardResult.EntryResult {
        val query = CurrentPlayerEntryQuery(leaderboardId)

        val client = userAgent.graphQLClient
        val apolloResponse = client.execute(query, requestName = requestName)

        // The request id is read before mapping, so every result carries it, including the error
        // statuses.
        return mapResponse(
            data = apolloResponse.dataAssertNoErrors.leaderboard,
            requestId = ApolloResponseUtils.getRequestId(apolloResponse)
        )
    }

    private fun mapResponse(
        data: CurrentPlayerEntryQuery.Leaderboard?,
        requestId: String
    ): LeaderboardResult.EntryResult {
        // Only ApolloException becomes ERROR_INTERNAL. Any other exception thrown while mapping
        // reaches the caller.
        return try {
            // A null leaderboard makes typename null and falls to the else branch. That case is
            // logged as "Unknown typename: null" and reported as ERROR_UNKNOWN.
            when (val typename = data?.__typename) {
                Leaderboard.type.a() -> {
                    val playerEntry = data!!.onLeaderboard?.currentPlayerEntry
                    // The entry itself is a union: either the player's entry or a "not found" result
                    when (val entryTypename = playerEntry?.__typename) {
                        PlayerEntry.type.a() -> {
                            val entry = playerEntry!!.onPlayerEntry
                            // The typename can say PlayerEntry while the fragment is absent. That
                            // is reported as ERROR_UNKNOWN, not as entry not found.
                            if (entry != null) {
                                val profile = entry.profile.profileFragment
                                // A missing avatar or image only leaves the URL null. The entry
                                // still comes back with status OK.
                                LeaderboardResult.EntryResult(
                                    LeaderboardEntry(
                                        entry.rank,
                                        entry.percentile,
                                        LeaderboardMapper.parseLong(entry.score),
                                        profile.name,
                                        profile.avatar?.image?.url
                                    ),
                                    LeaderboardStatus.OK,
                                    requestId
                                )
                            } else {
                                LeaderboardResult.EntryResult(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                            }
                        }
                        // A missing entry has its own status, separate from the ERROR_UNKNOWN used
                        // for unexpected shapes.
                        EntryNotFound.type.a() -> {
                            LeaderboardResult.EntryResult(null, LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, requestId)
                        }
                        else -> {
                            Log.error(logTag, "Unknown typename: $entryTypename")
                            LeaderboardResult.EntryResult(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                        }
                    }
                }
                UnknownLeaderboard.type.a() -> {
                    LeaderboardResult.EntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, requestId)
                }
                else -> {
                    Log.error(logTag, "Unknown typename: $typename")
                    LeaderboardResult.EntryResult(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                }
            }
        } catch (e: ApolloException) {
            Log.error(logTag, "ApolloException ${e.localizedMessage}")
            LeaderboardResult.EntryResult(null, LeaderboardStatus.ERROR_INTERNAL, requestId)
        }
    }
}
