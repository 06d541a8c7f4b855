/*
 * Runs a GraphQL query for one leaderboard through the UserAgent's client and maps the
 * previousOccurrence field of the answer into a single EntryResponse for the current player. fetch
 * executes the query and hands that field and the response's error details to mapResponse.
 * mapResponse checks two union layers by typename, first the occurrence and then its player entry,
 * and picks one status for each case. Only OK comes with an entry, and every other status comes
 * with null. No state is kept between calls.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetcher

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.impl.leaderboards.LeaderboardEntryData as LeaderboardEntry
import com.netflix.games.impl.leaderboards.LeaderboardsService as LeaderboardResult
import com.netflix.games.impl.leaderboards.Status as LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery as PlayerRankQuery
import com.netflix.nfgsdk.internal.graphql.data.type.EntryNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardNotFound as UnknownLeaderboard
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails

/**
 * Performs the player rank GraphQL query and maps the result into a LeaderboardEntry.
 */
internal class PlayerRankFetcher(
    private val requestName: String,
    private val leaderboardId: String,
    private val userAgent: UserAgent
) {
    /**
     * This tag has the same string as CurrentPlayerEntryFetcher's, so log lines from both fetchers
     * appear under one tag.
     */
    private val logTag = "nf_leaderboard_RequestCurrentPlayerEntry"

    suspend fun fetch(): LeaderboardResult.EntryResponse {
        val query = PlayerRankQuery(leaderboardId)

        val client = userAgent.getGraphQLClient()
        val response = client.execute(query)

        // Named arguments are evaluated in the order written, so dataAssertNoErrors runs first. If
        // it throws, errorDetails is never read, and the exception reaches the caller outside
        // mapResponse's try.
        return mapResponse(
            data = response.dataAssertNoErrors.previousOccurrence,
            requestId = errorDetails(response)
        )
    }

    private fun mapResponse(
        data: PlayerRankQuery.LeaderboardOccurrence?,
        requestId: String?
    ): LeaderboardResult.EntryResponse {
        return try {
            // Here the generated field is typename, with no underscores, and the fragment is
            // onLeaderboard. A typename matching UnknownLeaderboard.putMetric().name gives
            // ERROR_UNKNOWN_LEADERBOARD.
            when (val typename = data?.typename) {
                Leaderboard.set().name -> {
                    // Reads the previous occurrence's entry, where CurrentPlayerEntryFetcher reads the current one.
                    // The rest of the mapping is the same.
                    val playerEntry = data!!.onLeaderboard?.currentPlayerEntry
                    // The entry itself is a union: either the player's entry or a "not found" result
                    when (val entryTypename = playerEntry?.typename) {
                        PlayerEntry.getMetric().name -> {
                            val entry = playerEntry!!.leaderboardEntryFragment
                            // A matching entry that lacks leaderboardEntryFragment yields
                            // ERROR_UNKNOWN rather than OK.
                            if (entry != null) {
                                // statValue must be a Number. toLong drops any fraction, so 12.7
                                // becomes 12, and a non-Number throws ClassCastException, which
                                // the catch below does not take.
                                val profile = entry.player.playerData
                                // A missing public identity leaves only the name null. The status
                                // stays OK.
                                LeaderboardResult.EntryResponse(
                                    LeaderboardEntry(
                                        profile.id,
                                        (entry.statValue as Number).toLong(),
                                        entry.rank,
                                        profile.publicIdentity?.identity?.value
                                    ),
                                    LeaderboardStatus.OK,
                                    requestId
                                )
                            } else {
                                LeaderboardResult.EntryResponse(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                            }
                        }
                        EntryNotFound.CompositeMetrics().name -> {
                            LeaderboardResult.EntryResponse(null, LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, requestId)
                        }
                        else -> {
                            // The unknown entry typename is logged because its status,
                            // ERROR_UNKNOWN, is the same as the one for a missing fragment.
                            Log.error(logTag, "Unknown typename: $entryTypename")
                            LeaderboardResult.EntryResponse(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                        }
                    }
                }
                UnknownLeaderboard.putMetric().name -> {
                    LeaderboardResult.EntryResponse(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, requestId)
                }
                else -> {
                    Log.error(logTag, "Unknown typename: $typename")
                    LeaderboardResult.EntryResponse(null, LeaderboardStatus.ERROR_UNKNOWN, requestId)
                }
            }
        } catch (e: ApolloException) {
            // Only ApolloException is turned into ERROR_INTERNAL. The requestId from fetch is
            // still passed along.
            Log.error(logTag, "ApolloException ${e.localizedMessage}")
            LeaderboardResult.EntryResponse(null, LeaderboardStatus.ERROR_INTERNAL, requestId)
        }
    }
}
