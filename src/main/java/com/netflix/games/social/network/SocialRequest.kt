/*
 * Sends one friendship invitation through a GraphQL mutation and reports the outcome as a
 * NetflixResult of SocialOperationResult. fetch() runs in two guarded stages. Executing the
 * mutation maps an Apollo failure to -7 for network errors and -1 otherwise. Reading the payload
 * uses the returned __typename to pick either the success path carrying the receiver id or one of
 * several negative friendship error codes with the server's description.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.FriendshipSendInvitationMutation as SocialRequestMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipDuplicateInvitationError as SocialError6101
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipFriendshipAlreadyExistsError as SocialError6102
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationError as SocialError6104
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipCurrentPlayerFriendshipLimitError as SocialError6113
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipAssociatedPlayerFriendshipLimitError as SocialError6114
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationInput as SocialRequestInput
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationSuccess as SocialRequestSuccess

/**
 * playerId is the only value placed into the mutation input.
 */
internal class SocialRequest(private val client: GraphQLClient, private val playerId: String) {
    suspend fun fetch(): NetflixResult<SocialOperationResult> {
        // Kept in its own try so transport failures return before any payload parsing starts.
        val regResponse = try {
            val mutation = SocialRequestMutation(SocialRequestInput(playerId))
            client.execute(mutation)
        } catch (exception: ApolloException) {
            val errorCode = if (exception is ApolloNetworkException) -7 else -1
            return NetflixResult.withError(errorCode, exception.localizedMessage)
        }

        try {
            // dataAssertNoErrors throws an ApolloException when the response carries GraphQL
            // errors, and the second catch turns that into -1 because it is not a network
            // exception. A null payload returns -1 with a fixed message.
            val payload = regResponse.dataAssertNoErrors.ngpFriendshipSendInvitation
                ?: return NetflixResult.withError(-1, "Empty response from server")
            var errorCode = -1
            val resultCode = payload.__typename
            // Success still needs a receiverId; a missing one becomes error -1, so a success
            // result always carries an id.
            if (resultCode == SocialRequestSuccess.type.a()) {
                val friendsListId = payload.onSendInvitationSuccess?.receiverId
                if (friendsListId != null) {
                    return SocialResultFactory.success(friendsListId)
                } else {
                    errorCode = -1
                    return SocialResultFactory.error(
                        errorCode,
                        "Null friends id response from server"
                    )
                }
            } else if (resultCode == SocialError6101.diff()
                            .a()
            ) {
                // Each known error typename has its own code; the description comes from the
                // matching fragment and is null when that fragment is absent.
                val errorPayload = payload.onDuplicateInvitationError
                errorCode = -6101
                return SocialResultFactory.error(
                    errorCode,
                    errorPayload?.description
                )
            } else if (resultCode == SocialError6102.type.a()) {
                val errorPayload = payload.onFriendshipAlreadyExistsError
                errorCode = -6102
                return SocialResultFactory.error(
                    errorCode,
                    errorPayload?.description
                )
            } else if (resultCode == SocialError6104.diff()
                            .a()
            ) {
                val errorPayload = payload.onSendInvitationError
                errorCode = -6104
                return SocialResultFactory.error(
                    errorCode,
                    errorPayload?.description
                )
            } else if (resultCode == SocialError6113.getMetric().a()
            ) {
                val errorPayload = payload.onCurrentPlayerFriendshipLimitError
                errorCode = -6113
                return SocialResultFactory.error(
                    errorCode,
                    errorPayload?.description
                )
            } else if (resultCode ==
                            SocialError6114.type.a()
            ) {
                val errorPayload = payload.onAssociatedPlayerFriendshipLimitError
                errorCode = -6114
                return SocialResultFactory.error(
                    errorCode,
                    errorPayload?.description
                )
            } else {
                // Unrecognised typenames reuse -6104, the same code as the send-invitation error,
                // so the two differ only in their message.
                errorCode = -6104
                return SocialResultFactory.error(
                    errorCode,
                    "unknown error response from server"
                )
            }
        } catch (exception: ApolloException) {
            val errorCode = if (exception is ApolloNetworkException) -7 else -1
            return NetflixResult.withError(errorCode, exception.localizedMessage)
        }
    }
}
