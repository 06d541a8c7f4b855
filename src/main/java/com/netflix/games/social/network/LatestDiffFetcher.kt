/*
 * Looks up one player by a session identifier through a GraphQL query and turns the reply into a
 * single PresenceRecord wrapped in a NetflixResult. The query is built once at construction.
 * fetch() sends it, then branches on the returned __typename. A player reply is parsed field by
 * field through the social parser helpers, while not-found, lookup-failed and unknown types become
 * error results. Apollo exceptions become negative error codes, and GraphQL errors in the
 * response, when present, override both the code and the message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialUtil as SocialParser
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer as Player
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerByHandleInput
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerLookupFailed
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerNotFound

/**
 * playerId is not sent with the query; it is only copied into the first field of the resulting
 * record, next to the id the server returns for the player.
 */
internal class LatestDiffFetcher(private val client: GraphQLClient, private val playerId: String, sessionId: String) {
    /**
     * Public, mutable and exposed to Java as a plain field, so fetch() sends whatever query is
     * stored here at call time. The input leaves its first argument absent and carries the session
     * id in its second.
     */
    @JvmField
    var query = PlayerByHandleQuery(
        PlayerByHandleInput(Optional.Absent, Optional.a(sessionId))
    )

    suspend fun fetch(): NetflixResult<PresenceRecord> {
        // Declared outside the try so the catch block can still read the response's GraphQL
        // errors; it stays null when client.query itself throws.
        var queryResponse: ApolloResponse<PlayerByHandleQuery.Data>? = null
        try {
            queryResponse = client.query(query)

            // dataAssertNoErrors throws an ApolloException when the response has errors, which
            // sends control to the catch block with queryResponse already set. A null ngpPlayer
            // skips the when and takes the Elvis fallback with code -1.
            val data = queryResponse.dataAssertNoErrors.ngpPlayer?.let {
                when (it.__typename) {
                    Player.putMetric().a() -> {
                        // Precondition: a matching player typename comes with onNGPPlayer set; the
                        // NullPointerException from !! is not an ApolloException, so the catch
                        // below does not handle it.
                        val player = it.onNGPPlayer!!
                        // Computed once because the timestamp helper further down takes the same
                        // status.
                        val status = SocialParser.presenceStatus(player.features.presence?.appState)
                        val relationship = SocialParser.relationship(
                            player.playerPackage.socialEvidence.map { item -> item.event },
                            player.playerCapabilities.friendship.dataAccessEventArgs,
                            player.metadata.block.operation
                        )
                        // Null when the block has no date. Otherwise the value is parsed
                        // from its string form.
                        val relationshipUpdatedAt = player.metadata.block.value?.toString()
                            ?.let { date -> SocialParser.convertRfc3339ToUnixTime(date) }
                        // The identity value and presence payload use toString on nullable values,
                        // so a missing value arrives as the text "null" rather than as null.
                        NetflixResult.withData(
                            PresenceRecord(
                                playerId,
                                player.playerIdentifier.id,
                                relationship,
                                player.playerIdentifier.profileIcon?.icon?.value,
                                player.playerIdentifier.publicIdentity?.identity?.value.toString(),
                                status,
                                SocialParser.presenceTimestamp(
                                    status,
                                    player.features.presence?.payload.toString()
                                ),
                                player.features.presence?.getAppState?.entry?.stringValue,
                                player.features.presence?.getAppState?.entry?.intValue,
                                null,
                                updatedAt = relationshipUpdatedAt,
                                evidence = SocialParser.evidenceOf(player.playerPackage)
                            )
                        )
                    }
                    // Not-found and lookup-failed each map to their own status code but share the
                    // same message text.
                    PlayerNotFound.ngpPlayerNotFoundError().a() -> {
                        NetflixResult
                            .withError(StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value,
                                "Empty response from server")
                    }
                    PlayerLookupFailed.diff.a() -> {
                        NetflixResult.withError(
                            StatusCode.SOCIAL_INTERNAL_PLAYER_LOOKUP_FAILED.value,
                            "Empty response from server")
                    }
                    else -> {
                        // An unrecognised typename is logged and returned with the generic code
                        // -1.
                        Log.e("nf_social_playerByHandleRequest", "Unknown type ${it.__typename} returned")
                        NetflixResult.withError(-1, "Unknown type ${it.__typename} returned")
                    }
                }
            } ?: NetflixResult.withError(-1, "Empty response from server")

            return data
        } catch (exception: ApolloException) {
            // Defaults are -1 for any Apollo failure and the exception text as the message; a
            // network failure switches the code to -7.
            var errorCode = -1
            var errorText = exception.localizedMessage

            if (exception is ApolloNetworkException) {
                errorCode = -7
            }

            // GraphQL errors of the response take precedence over the exception
            val errors = queryResponse?.errors
            // Only the first error is read. Example: a first error whose "reason" entry is
            // INPUT_EXCEEDED_SIZE_LIMIT gives -2001; any other reason, or none, gives -7. In both
            // cases that error's message replaces the exception text.
            if (errors?.isNotEmpty() == true) {
                val meta = errors[0].a()
                errorCode = when {
                    meta?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT" -> -2001
                    else -> -7
                }

                errorText = errors[0].message
            }

            return NetflixResult.withError(errorCode, errorText)
        }
    }

    companion object
}
