package com.netflix.nfgsdk.internal.leaderboard.fetcher

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboard.result.LeaderboardResult
import com.netflix.games.leaderboard.result.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.PlayerRankQuery
import com.netflix.nfgsdk.internal.graphql.data.type.EntryNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownLeaderboard
import com.netflix.nfgsdk.internal.graphql.impl.ApolloResponseUtils
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntry

/**
 * Performs the player rank GraphQL query and maps the result into a LeaderboardEntry.
 */
internal class PlayerRankFetcher(
    private val requestName: String,
    private val leaderboardId: String,
    private val userAgent: UserAgent
) {
    /**
     * Same tag string as CurrentPlayerEntryFetcher, so log lines from the two fetchers look alike.
     */
    private val logTag = "nf_leaderboard_RequestCurrentPlayerEntry"

    /**
     * Exceptions from execute or dataAssertNoErrors are raised outside the try in mapResponse and
     * reach the caller, not ERROR_INTERNAL.
     */
    suspend fun fetch(): LeaderboardResult.EntryResult {
        val query = PlayerRankQuery(leaderboardId)

        val client = userAgent.graphQLClient
        val response = client.execute(query, requestName = requestName)

        return mapResponse(
            data = response.dataAssertNoErrors.leaderboard,
            requestId = ApolloResponseUtils.getRequestId(response)
        )
    }

    private fun mapResponse(
        data: PlayerRankQuery.Leaderboard?,
        requestId: String
    ): LeaderboardResult.EntryResult {
        // Only ApolloException is caught here. Other exceptions thrown while mapping reach the
        // caller.
        return try {
            // A null leaderboard gives a null typename, which is logged and reported as
            // ERROR_UNKNOWN by the else branch.
            when (val typename = data?.__typename) {
                Leaderboard.type.a() -> {
                    // Reads playerEntry, where CurrentPlayerEntryFetcher reads currentPlayerEntry.
                    // The rest of the mapping is the same.
                    val playerEntry = data!!.onLeaderboard?.playerEntry
                    // The entry itself is a union: either the player's entry or a "not found" result
                    when (val entryTypename = playerEntry?.__typename) {
                        PlayerEntry.type.a() -> {
                            val entry = playerEntry!!.onPlayerEntry
                            // The PlayerEntry typename without its fragment gives ERROR_UNKNOWN,
                            // not entry not found.
                            if (entry != null) {
                                val profile = entry.profile.profileFragment
                                // A missing avatar or image leaves only the URL null. The status
                                // stays OK.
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
