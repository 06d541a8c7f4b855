/*
 * Sends the remove-friend GraphQL mutation for one id through GraphQLClient and maps the answer to
 * a NetflixResult of SocialOperationResult. fetch builds the input, runs the mutation and branches
 * on the returned typename, giving either the removed player's id or a negative error code. Apollo
 * failures are caught and become -7 for network problems or -1 otherwise.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRemoveFriendMutation as AppStateQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipFriendshipNotFoundError as AppStateErrorType6103
import com.netflix.nfgsdk.internal.graphql.data.type.RemoveFriendError as AppStateErrorType6109
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_RemoveFriendInput as AppStateInput
import com.netflix.nfgsdk.internal.graphql.data.type.RemoveFriendSuccess as AppStateSuccessType

class AppStateRequest(
    private val client: GraphQLClient,
    private val stateId: String
) {
    suspend fun fetch(): NetflixResult<SocialOperationResult> {
        return try {
            val appStatePayload = AppStateInput(stateId)
            val appStateQuery = AppStateQuery(appStatePayload)
            val response = client.execute(appStateQuery)

            // dataAssertNoErrors throws an ApolloException when the response has GraphQL errors,
            // so reaching here means there were none. The removeFriend field can still be null.
            val data = response.dataAssertNoErrors.removeFriend
            if (data != null) {
                // The result's GraphQL type decides between success and a specific error code
                when (data.__typename) {
                    AppStateSuccessType.putMetric().a() -> {
                        // A success without a playerId is still reported as a failure, with code
                        // -1.
                        val friend_id = data.asRemoveFriendSuccess?.playerId
                        friend_id?.let {
                            SocialResultFactory.success(friend_id)
                        } ?: run {
                            SocialResultFactory.error(-1, "Null friends id response from server")
                        }
                    }
                    AppStateErrorType6103.type.a() -> {
                        val instance = data.asFriendshipNotFoundError
                        SocialResultFactory.error(-6103, instance?.description)
                    }
                    AppStateErrorType6109.putMetric().a() -> {
                        val instance = data.asRemoveFriendError
                        SocialResultFactory.error(-6109, instance?.description)
                    }
                    else -> {
                        // Any typename not matched above also yields -6109, but with a fixed
                        // message in place of the server's description.
                        SocialResultFactory.error(-6109, "unknown error response from server")
                    }
                }
            } else {
                NetflixResult.withError(-1, "Empty response from server")
            }
        } catch (e: ApolloException) {
            // ApolloNetworkException extends ApolloException, so a dropped connection gives -7.
            // Any other Apollo failure, such as the assertion above, gives -1.
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            NetflixResult.withError(errorCode, e.localizedMessage)
        }
    }
}
