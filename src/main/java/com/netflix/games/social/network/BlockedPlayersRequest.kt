/*
 * Fetches the current player's block list with one GraphQL query and turns each block edge into a
 * PresenceRecord marked BLOCKED and OFFLINE. The query object is held in a public field and reused
 * on every call. On failure, the first GraphQL error of a received response takes precedence over
 * the exception's own code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialUtil as DateParser
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PlayerPrivacyBlocksQuery as SnapshotQuery

class BlockedPlayersRequest(
    private val metric: GraphQLClient,
    private val memberId: String,
    private val subscriptionId: String
) {
    var requestBuilder = SnapshotQuery()

    suspend fun fetchSnapshot(): NetflixResult<List<PresenceRecord>> {
        // Kept outside the try so the error path can read the GraphQL errors of a received response.
        var response: ApolloResponse<SnapshotQuery.Data>? = null
        return try {
            response = metric.execute(requestBuilder)
            val root = response.dataAssertNoErrors

            val friends = root.ngpCurrentPlayer
            // A missing current player, playerBlocks or blocks list ends in error -1; an empty
            // list is not an error and yields an empty result.
            val edges: List<SnapshotQuery.Block> = friends?.playerBlocks?.blocks
                ?: return NetflixResult.withError(
                    -1,
                    "Empty response from server"
                )

            val result = ArrayList<PresenceRecord>()

            for (edge in edges) {
                val remoteId = edge.player.playerFragment.id
                val player = edge.player.playerFragment.publicIdentity?.identity?.value
                val presenceBody = edge.player.playerFragment.profileIcon?.icon?.value

                // Each record stores memberId as id and the blocked player's id as name, with the
                // unused presence fields left null; startTime comes from parsing createdAt as RFC
                // 3339 text into Unix time.
                result.add(
                    PresenceRecord(
                        id = memberId,
                        name = remoteId,
                        relationship = SocialRelationship.BLOCKED,
                        statusMessage = player,
                        note = presenceBody.toString(),
                        status = PresenceStatus.OFFLINE,
                        lastSeen = null,
                        level = null,
                        platform = null,
                        endTime = null,
                        startTime = DateParser.convertRfc3339ToUnixTime(edge.createdAt.toString())
                    )
                )
            }
            NetflixResult.withData(result)
        } catch (e: ApolloException) {
            val errors = response?.errors
            // When no response arrived, for example because the request failed in transit, the
            // result is -7 for a network exception and -1 otherwise, with the exception's message.
            var code = if (e is ApolloNetworkException) -7 else -1
            var message = e.localizedMessage
            if (!errors.isNullOrEmpty()) {
                // Only errors[0] is read: a reason extension of INPUT_EXCEEDED_SIZE_LIMIT gives
                // -2001, and any other first error gives -7. In both cases that error's message
                // replaces the exception's message.
                code =
                    if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                        -2001
                    } else {
                        -7
                    }
                message = errors[0].message
            }
            NetflixResult.withError(code, message)
        }
    }

    companion object
}
