/*
 * Fetches one player by ucid, including presence, relationship and profile data, and turns the
 * GraphQL result into a NetflixResult of PresenceRecord. fetchPresence runs a single-id query
 * built at construction, then passes the player list to the companion's parse. parse reads only
 * the first element and branches on its type name. Apollo failures become error results. Their
 * code and message come from the first GraphQL error when the response had errors, and from the
 * exception otherwise.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialUtil as SocialMapper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery as PlayersByIdQuery
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerLookupFailed
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer

/**
 * A request to fetch a player, including its presence, by id from the backend.
 */
class PresenceRequest(
    private val service: GraphQLClient,
    private val requestId: String,
    private val ucid: String,
) {

    /**
     * The id list has one element, so the player for this ucid is expected in the first entry of
     * the response.
     */
    val query = PlayersByIdQuery(listOf(ucid))

    suspend fun fetchPresence(): NetflixResult<PresenceRecord> {
        var result: ApolloResponse<*>? = null
        return try {
            val response = service.query(query)
            // The response is recorded before dataAssertNoErrors so that, if that call throws, the
            // catch block can still read the GraphQL errors from it.
            result = response
            parse(this, response.dataAssertNoErrors.ngpPlayers)
        } catch (e: ApolloException) {
            var code = if (e is ApolloNetworkException) -7 else -1
            var msg = e.localizedMessage
            val errors = result?.errors
            if (!errors.isNullOrEmpty()) {
                // The first GraphQL error decides the status code and the message
                var errorCode = -7
                // Worked cases: a first error whose map from a() has reason
                // INPUT_EXCEEDED_SIZE_LIMIT gives -2001, and reason is checked first, so it wins
                // even when errorType is also INTERNAL. An errorType of INTERNAL alone gives -1. A
                // map with neither key keeps -7, the same code used for network failures.
                if (errors[0].a()?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    errorCode = -2001
                } else if (errors[0].a()?.get("errorType") == "INTERNAL") {
                    errorCode = -1
                }
                msg = errors[0].message
                code = errorCode
            }

            NetflixResult.withError(code, msg)
        }
    }

    companion object {
        /**
         * The request is passed in only so its requestId can be copied into the record.
         */
        private fun parse(
            request: PresenceRequest,
            result: List<*>?
        ): NetflixResult<PresenceRecord> {
            // A null list yields a -1 error. A non-null list is read at index 0 only.
            val record: NetflixResult<PresenceRecord> = if (result == null) {
                NetflixResult.withError<PresenceRecord>(
                    -1,
                    "Empty response from server"
                )
            } else {
                val playerResult = result[0] as PlayersByIdQuery.NgpPlayer

                when (playerResult.__typename) {
                    NGPPlayer.putMetric().a() -> {
                        val player = playerResult.ngpPlayer!!
                        val presence = SocialMapper.presenceStatus(
                            player.playerStatusFragment.presence?.appState
                        )
                        // The relationship is derived from three inputs together: the event of
                        // each social evidence entry, the friendship arguments and the block
                        // operation.
                        val friends = SocialMapper.relationship(
                            player.playerIdentityFragment.socialEvidence.map { it.event },
                            player.playerAvatarFragment.friendship.dataAccessEventArgs,
                            player.playerHandleFragment.block.operation
                        )
                        // Null when the block's date is absent; otherwise the timestamp string parsed by
                        // SocialMapper.
                        val imageUri = player.playerHandleFragment.block.value?.toString()?.let { it1 -> SocialMapper.convertRfc3339ToUnixTime(it1) }
                        // Arguments are positional up to the trailing named ones. The public
                        // identity and the presence payload go through toString, so a null value
                        // arrives as the text "null" rather than as null.
                        NetflixResult.withData(
                            PresenceRecord(
                                request.requestId,
                                player.playerProfileFragment.id,
                                friends,
                                player.playerProfileFragment.profileIcon
                                    ?.icon?.value,
                                player.playerProfileFragment.publicIdentity
                                    ?.identity?.value.toString(),
                                presence,
                                SocialMapper.presenceTimestamp(
                                    presence,
                                    player.playerStatusFragment.presence?.payload.toString()
                                ),
                                player.playerStatusFragment.presence?.getAppState?.entry?.stringValue,
                                player.playerStatusFragment.presence?.getAppState?.entry?.intValue,
                                null,
                                updatedAt = imageUri,
                                evidence = SocialMapper.evidenceOf(player.playerIdentityFragment),
                            )
                        )
                    }

                    // Not-found and lookup-failed get distinct status codes but share one message,
                    // so callers must tell them apart by code.
                    PlayerNotFound.ngpPlayerNotFoundError().a() -> {
                        NetflixResult.withError(
                            StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value,
                            "Empty response from server"
                        )
                    }

                    PlayerLookupFailed.diff.a() -> {
                        NetflixResult.withError(
                            StatusCode.SOCIAL_INTERNAL_PLAYER_LOOKUP_FAILED.value,
                            "Empty response from server"
                        )
                    }

                    else -> {
                        // An unrecognised type name is both logged and returned as a -1 error, and
                        // both texts include the name.
                        Log.e(
                            "nf_social_playerByIdRequest",
                            "Unknown type ${playerResult.__typename} returned"
                        )
                        NetflixResult.withError(-1, "Unknown type ${playerResult.__typename} returned")
                    }
                }
            }
            return record
        }
    }
}
