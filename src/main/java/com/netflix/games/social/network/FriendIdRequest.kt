/*
 * Sends the accept-invitation GraphQL mutation for one invitation id and maps the answer to a
 * NetflixResult of SocialOperationResult. fetch wraps versionId in the input, executes it through
 * GraphQLClient and branches on the returned typename. Success yields senderId, and each known
 * error type yields a fixed negative code with the server's description. Apollo failures become -7
 * for network errors or -1 otherwise.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation as FriendIdQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipInvitationNotFoundError as FriendIdErrorType6101
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationError as FriendIdErrorType6106
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipCurrentPlayerFriendshipLimitError as FriendIdErrorType6111
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipAssociatedPlayerFriendshipLimitError as FriendIdErrorType6112
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationInput as FriendIdInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipAcceptInvitationSuccess as FriendIdSuccessType

class FriendIdRequest(
    private val client: GraphQLClient,
    private val versionId: String
) {
    /**
     * Only ApolloException is caught and turned into a result; any other exception propagates to
     * the caller.
     */
    suspend fun fetch(): NetflixResult<SocialOperationResult> {
        return try {
            val version = FriendIdInput(versionId)
            val friendsIdQuery = FriendIdQuery(version)
            val response = client.execute(friendsIdQuery)
            // Reaching this line means dataAssertNoErrors found no GraphQL errors. A null mutation
            // field still leads to the -1 empty-response result below.
            val data = response.dataAssertNoErrors.ngpFriendship_acceptInvitation
            if (data != null) {
                // The result's GraphQL type decides between success and a specific error code
                when (data.__typename) {
                    FriendIdSuccessType.type.a() -> {
                        // A success fragment without senderId is treated as a failure, with code
                        // -1.
                        val friend_id = data.onAcceptInvitationSuccess?.senderId
                        friend_id?.let {
                            SocialResultFactory.success(friend_id)
                        } ?: run {
                            SocialResultFactory.error(-1, "Null friends id response from server")
                        }
                    }
                    // Each error type maps to the negated code in its name and reads its own
                    // fragment. The answer's union (NGPFriendship_AcceptInvitationOutcome) has four
                    // error types, so no branch is left for -6105.
                    FriendIdErrorType6101.metric.a() -> {
                        // The description passes through unchanged and is null when the matching
                        // fragment is absent.
                        val instance = data.onInvitationNotFoundError
                        SocialResultFactory.error(-6101, instance?.description)
                    }
                    FriendIdErrorType6106.type.a() -> {
                        val instance = data.onAcceptInvitationError
                        SocialResultFactory.error(-6106, instance?.description)
                    }
                    FriendIdErrorType6111.getMetric().a() -> {
                        val instance = data.onCurrentPlayerFriendshipLimitError
                        SocialResultFactory.error(-6111, instance?.description)
                    }
                    FriendIdErrorType6112.type.a() -> {
                        val instance = data.onAssociatedPlayerFriendshipLimitError
                        SocialResultFactory.error(-6112, instance?.description)
                    }
                    else -> {
                        // An unmatched typename reuses -6106, the code given to
                        // AcceptInvitationError, but with a fixed message.
                        SocialResultFactory.error(-6106, "unknown error response from server")
                    }
                }
            } else {
                NetflixResult.withError(-1, "Empty response from server")
            }
        } catch (e: ApolloException) {
            // For example, a dropped connection raises ApolloNetworkException and returns -7. An
            // exception thrown by dataAssertNoErrors returns -1 with its own message.
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            NetflixResult.withError(errorCode, e.localizedMessage)
        }
    }

}
