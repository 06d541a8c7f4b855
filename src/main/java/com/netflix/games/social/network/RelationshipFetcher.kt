/*
 * Fetches the friendship invitations the viewer has sent and maps each one into a PresenceRecord
 * tagged OUTGOING_INVITE. fetchRecords executes whatever query the public query field holds at
 * call time. It routes execution failures, GraphQL errors and empty responses to error results.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsSentQuery as OutgoingInvitesQuery

class RelationshipFetcher(
    private val api: GraphQLClient,
    private val viewerId: String
) {
    @JvmField
    var query: OutgoingInvitesQuery = OutgoingInvitesQuery()

    public suspend fun fetchRecords(): NetflixResult<List<PresenceRecord>> {
        val response = try {
            api.execute(query)
        } catch(e: ApolloException) {
            // No response exists here, so the code comes only from the exception type: -7 for
            // ApolloNetworkException, otherwise -1.
            return errorResult(e, null)
        }

        return try {
            val built = response.dataAssertNoErrors
                .invitationsSent?.invitations?.entries ?: return NetflixResult.withError(-1, "Empty response from server")
            val records = mutableListOf<PresenceRecord>()
            // Builds one record per invitation entry, in server order. Each record pairs the
            // viewerId given at construction with the invitee's id, optional icon value and public
            // identity text.
            for(relWrapper in built) {
                val rel = relWrapper.node.friendshipInvitation
                records.add(PresenceRecord(
                    viewerId,
                    rel.id,
                    SocialRelationship.OUTGOING_INVITE,
                    rel.profileIcon?.icon?.value,
                    rel.publicIdentity?.identity?.value.toString()
                ))
            }
            NetflixResult.withData(records)
        } catch(e: ApolloException) {
            errorResult(e, response)
        }
    }

    // GraphQL errors in the response override the code and message taken from the exception.
    private fun <T> errorResult(e: ApolloException, response: ApolloResponse<*>?): NetflixResult<T> {
        var code = if(e is ApolloNetworkException) -7 else -1
        var msg: String? = e.localizedMessage
        val errors = response?.errors
        // Only the first error counts. For example, a reason of INPUT_EXCEEDED_SIZE_LIMIT gives
        // -2001, and any other reason or none gives -7, even when the exception was not a network
        // one.
        if(!errors.isNullOrEmpty()) {
            val reason = errors[0].a()?.get("reason")
            // -2001: the request exceeded the server's size limit
            code = if(reason == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
            msg = errors[0].message
        }
        return NetflixResult.withError<T>(code, msg)
    }
}
