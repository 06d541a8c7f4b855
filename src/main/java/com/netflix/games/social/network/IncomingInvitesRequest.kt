/*
 * Fetches the friendship invitations received by the current player and maps each one into a
 * PresenceRecord. getRecords runs the query held in request and reads the nested invitation list.
 * It passes each sender's fields through the SocialDataMapper helpers for status, timestamps and
 * evidence. A null at any level of that nesting yields an error result rather than an empty list.
 * Apollo exceptions become error results whose code depends on the first GraphQL error, if there
 * is one.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialUtil as SocialDataMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsReceivedQuery as IncomingInvitesQuery

class IncomingInvitesRequest(
    private val client: GraphQLClient,
    private val ucid: String
) {
    /**
     * Public and mutable, so a caller can replace the query before getRecords runs; the default is
     * built with no arguments.
     */
    var request: IncomingInvitesQuery = IncomingInvitesQuery()
    suspend fun getRecords(): NetflixResult<List<PresenceRecord>> {
        var response: ApolloResponse<IncomingInvitesQuery.Data>? = null
        val defErrorCode = -1

        try {
            response = client.query(request)
            val resData = response.dataAssertNoErrors
                .ngpCurrentPlayer
                ?.currentPlayerFields
                ?.friendshipReceivedInvitations ?: return NetflixResult.withError(
                defErrorCode,
                "Empty response from server"
            )


            // One PresenceRecord per invite: id is this collector's own ucid, name is the
            // inviting player, and relationship is always INCOMING_INVITE.
            return NetflixResult.withData(resData.map {
                // Every profile and presence field below is read from the sender; only createdAt
                // and readAt come from the invitation itself.
                val command = it.sender
                // The status computed here is also passed to presenceTimestamp, so lastSeen
                // depends on it. When payload is null, toString() passes the text "null", not a
                // null value.
                SocialDataMapper.presenceStatus(
                    command.playerRelation.presence?.appState,
                ).let { status ->
                    PresenceRecord(
                        id = ucid,
                        name = command.playerProfile.id,
                        relationship = SocialRelationship.INCOMING_INVITE,
                        statusMessage = command.playerProfile.publicIdentity?.identity?.value,
                        note = command.playerProfile.profileIcon?.icon?.value,
                        status = status,
                        lastSeen = SocialDataMapper.presenceTimestamp(
                            status,
                            command.playerRelation.presence?.payload.toString()
                        ),
                        platform = command.playerRelation.presence?.getAppState?.entry?.stringValue,
                        level = command.playerRelation.presence?.getAppState?.entry?.intValue,
                        startTime = SocialDataMapper.convertRfc3339ToUnixTime(it.createdAt.toString()),
                        updatedAt = command.playerStatus.block.value?.toString()?.let { sentAt ->
                            SocialDataMapper.convertRfc3339ToUnixTime(sentAt)
                        },
                        evidence = SocialDataMapper.evidenceOf(command.playerBasics),
                        extra = it.readAt
                    )
                }
            })
        } catch (e: ApolloException) {
            // Only the first GraphQL error is consulted, both for its data and for the message
            // below.
            val errorData = if (response?.errors != null && response.errors!!.isNotEmpty())
                response.errors!![0].a()
            else
                null

            // A GraphQL error decides the code and replaces the exception's message
            return NetflixResult.withError(
                if (response?.errors != null && response.errors!!.isNotEmpty()) {
                    // A first error whose data has reason INPUT_EXCEEDED_SIZE_LIMIT gives -2001
                    // and any other GraphQL error gives -7. With no GraphQL errors, a network
                    // exception gives -7 and anything else gives -1.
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

    companion object
}
