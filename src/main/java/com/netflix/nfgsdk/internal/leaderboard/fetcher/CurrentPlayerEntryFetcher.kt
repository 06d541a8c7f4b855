/*
 * Runs a GraphQL query for one leaderboard through the UserAgent's client and turns the answer
 * into a single EntryResponse for the current player. fetch builds and executes the query, then
 * passes the ngpLeaderboard field and the response's error details to mapResponse. mapResponse
 * walks two union layers by typename: first the leaderboard or a not-found result, then the
 * player's entry or an entry-not-found result, giving one status for each case. Only the OK status
 * carries an entry; every other status carries null. The class holds no mutable state, so each
 * fetch call sends a new request.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetcher

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.impl.leaderboards.LeaderboardEntryData as LeaderboardEntry
import com.netflix.games.impl.leaderboards.LeaderboardsService as LeaderboardResult
import com.netflix.games.impl.leaderboards.Status as LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery as CurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.type.EntryNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardNotFound as UnknownLeaderboard
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails

/**
 * Performs the current player entry GraphQL query and maps the result into a LeaderboardEntry.
 */
internal class CurrentPlayerEntryFetcher(
    private val requestName: String,
    private val leaderboardId: String,
    private val userAgent: UserAgent
) {
    /**
     * Tag under which unknown typenames and Apollo exceptions are written to the log.
     */
    private val logTag = "nf_leaderboard_RequestCurrentPlayerEntry"

    suspend fun fetch(): LeaderboardResult.EntryResponse {
        val query = CurrentPlayerEntryQuery(leaderboardId)

        val client = userAgent.getGraphQLClient()
        // execute suspends until the reply arrives. A failure here, or the throw from
        // dataAssertNoErrors below when the response has errors, happens outside mapResponse's
        // try, so it reaches the caller instead of becoming ERROR_INTERNAL.
        val apolloResponse = client.execute(query)

        // The answer's error details (in the requestId slot, the message of every result) are read
        // before mapping, so every result carries them, including the error statuses.
        return mapResponse(
            data = apolloResponse.dataAssertNoErrors.ngpLeaderboard,
            requestId = errorDetails(apolloResponse)
        )
    }

    private fun mapResponse(
        data: CurrentPlayerEntryQuery.NgpLeaderboard?,
        requestId: String?
    ): LeaderboardResult.EntryResponse {
        return try {
            // The union's typename is compared with the names of the generated types. For example,
            // a typename equal to UnknownLeaderboard.putMetric().name yields
            // ERROR_UNKNOWN_LEADERBOARD.
            when (val typename = data?.__typename) {
                Leaderboard.set().name -> {
                    // The !! relies on the branch match above having come from a non-null data.
                    val playerEntry = data!!.onNGPLeaderboard?.currentPlayerEntry
                    // The entry itself is a union: either the player's entry or a "not found" result
                    when (val entryTypename = playerEntry?.__typename) {
                        PlayerEntry.getMetric().name -> {
                            val entry = playerEntry!!.leaderboardEntryFields
                            // An entry with the right typename but without the fields fragment is
                            // reported as ERROR_UNKNOWN, not OK.
                            if (entry != null) {
                                // statValue is cast to Number and narrowed with toLong, so a
                                // fractional value such as 12.7 is stored as 12. A value that is
                                // not a Number throws ClassCastException, which the
                                // ApolloException catch below does not take.
                                val profile = entry.player.playerData
                                // A missing public identity only leaves the name null. The entry
                                // still comes back with status OK.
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
                            // An unexpected entry typename is logged and mapped to ERROR_UNKNOWN,
                            // the same status as a missing fields fragment, so only this log line
                            // tells the two cases apart.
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
            // Only ApolloException is caught here. The error details read in fetch still travel
            // with ERROR_INTERNAL.
            Log.error(logTag, "ApolloException ${e.localizedMessage}")
            LeaderboardResult.EntryResponse(null, LeaderboardStatus.ERROR_INTERNAL, requestId)
        }
    }
}
