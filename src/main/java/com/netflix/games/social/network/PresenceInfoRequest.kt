/*
 * Looks up presence for a list of player ids with one GraphQL query and returns a map from ucid to
 * a per-player result. Duplicate ids are removed before the query is built. getPresence switches
 * on each returned entry's type name. A player entry becomes a presence info with online or
 * offline status, the two not-found shapes become per-player error codes, and unknown types are
 * only logged. If the whole call fails, it returns one error result instead of a map, with the
 * code chosen from the first GraphQL error or the kind of exception.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.PresenceInfoResults
import com.netflix.games.social.PresenceStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PlayersPresenceQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPresence_Status
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerLookupFailed
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer

class PresenceInfoRequest(
    private val client: GraphQLClient,
    userIds: List<String>
) {
    /**
     * distinct() keeps the first occurrence of each id in order, so ["a","b","a"] queries
     * ["a","b"].
     */
    var request: PlayersPresenceQuery = PlayersPresenceQuery(userIds.distinct())
    suspend fun getPresence(): NetflixResult<Map<String, PresenceInfoResult>> {
        var response: ApolloResponse<PlayersPresenceQuery.Data>? = null
        val defErrorCode = -1

        try {
            response = client.query(request)
            val resData = response.dataAssertNoErrors
                .playersPresence
                    ?: return NetflixResult.withError(defErrorCode, "Empty response from server")

            // Keyed by the ucid in the response, not by the requested ids. A later entry with the
            // same ucid overwrites an earlier one, and ids the server omits are absent.
            val result = mutableMapOf<String, PresenceInfoResult>()

            for (entry in resData) {
                when (entry.__typename) {
                    NGPPlayer.putMetric().name -> {
                        // A player entry with no onPresence or no ucid adds nothing to the map.
                        entry.onPresence?.ucid?.let { fromUcid ->
                            val status = if (entry.onPresence?.presence?.state == NGPPresence_Status.ONLINE) {
                                PresenceStatus.ONLINE
                            } else {
                                PresenceStatus.OFFLINE
                            }
                            // active is passed through as read and may be null.
                            val active = entry.onPresence?.presence?.active

                            result.put(fromUcid, PresenceInfoResults.fromInfo(PresenceInfo(fromUcid, status, active)))

                        }
                    }
                    PlayerNotFound.ngpPlayerNotFoundError().name -> {
                        // The !! requires this fragment whenever the type name matches. A null
                        // here throws NullPointerException, which the ApolloException catch does
                        // not handle.
                        entry.playerNotFound!!.let { value ->
                            Log.d(
                                VPPA_LOG,
                                "Player ${value.ucid} not found"
                            )
                            // A missing player gets -8001 in its own map slot, while the call as a
                            // whole still returns data.
                            result.put(value.ucid, PresenceInfoResults.fromError(-8001))
                        }
                    }
                    PlayerLookupFailed.diff.name -> {
                        entry.profileNotFound!!.let { value ->
                            Log.d(
                                VPPA_LOG,
                                "Player ${value.ucid} not found"
                            )
                            // -8002 separates this lookup failure from the -8001 case, although
                            // both log the same text.
                            result.put(value.ucid, PresenceInfoResults.fromError(-8002))
                        }
                    }
                    else -> {
                        // Unrecognized entries are logged and left out of the map.
                        Log.d(VPPA_LOG, "Unknown type ${entry.__typename} returned")
                    }
                }
            }

            return NetflixResult.withData(result)
        } catch (e: ApolloException) {
            val errorData = if (response?.errors != null && response.errors!!.isNotEmpty())
                response.errors!![0].a()
            else
                null

            // A GraphQL error decides the code and replaces the exception's message
            return NetflixResult.withError(
                if (response?.errors != null && response.errors!!.isNotEmpty()) {
                    // With GraphQL errors present, only INPUT_EXCEEDED_SIZE_LIMIT in the first
                    // error's data yields -2001, and any other error yields -7. Without GraphQL
                    // errors, a network exception yields -7 and anything else -1.
                    if (errorData?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
                } else if (e is ApolloNetworkException) -7
                else defErrorCode,
                if (response?.errors != null && response.errors!!.isNotEmpty())
                    response.errors!![0].message
                else
                    e.localizedMessage
            )
        }
    }

    companion object {
        /**
         * Tag used by every Log.d call in getPresence.
         */
        private const val VPPA_LOG = "nf_playersPresenceRequest"
    }
}
