package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.FriendIdQuery
import com.netflix.nfgsdk.internal.graphql.data.type.FriendIdErrorType6101
import com.netflix.nfgsdk.internal.graphql.data.type.FriendIdErrorType6105
import com.netflix.nfgsdk.internal.graphql.data.type.FriendIdErrorType6106
import com.netflix.nfgsdk.internal.graphql.data.type.FriendIdErrorType6111
import com.netflix.nfgsdk.internal.graphql.data.type.FriendIdErrorType6112
import com.netflix.nfgsdk.internal.graphql.data.type.FriendIdInput
import com.netflix.nfgsdk.internal.graphql.data.type.FriendIdSuccessType

/**
 * Fetches the friend id for versionId; Apollo failures and server-side error types come back as a
 * NetflixResult error instead of being thrown.
 */
class FriendIdRequest(
    private val client: GraphQLClient,
    private val versionId: String
) {
    suspend fun fetch(): NetflixResult<SocialOperationResult> {
        return try {
            val version = FriendIdInput(versionId)
            val friendsIdQuery = FriendIdQuery(version)
            val response = client.execute(friendsIdQuery)
            // dataAssertNoErrors throws ApolloException when the response carries GraphQL errors,
            // so those end up in the catch below as code -1.
            val data = response.dataAssertNoErrors.result
            if (data != null) {
                // The result's GraphQL type decides between success and a specific error code
                when (data.__typename) {
                    // A success type whose friendId is null is still reported as error -1.
                    FriendIdSuccessType.type.a() -> {
                        val friend_id = data.onSuccess?.friendId
                        friend_id?.let {
                            SocialResultFactory.createResponse(friend_id)
                        } ?: run {
                            SocialResultFactory.createErrorResponse(-1, "Null friends id response from server")
                        }
                    }
                    // Each error type maps to the negated code in its name; 6101 and 6105 read the
                    // shared onError fragment, the others read their own.
                    FriendIdErrorType6101.type.a() -> {
                        val instance = data.onError
                        SocialResultFactory.createErrorResponse(-6101, instance?.message)
                    }
                    FriendIdErrorType6105.type.a() -> {
                        val instance = data.onError
                        SocialResultFactory.createErrorResponse(-6105, instance?.message)
                    }
                    FriendIdErrorType6106.type.a() -> {
                        val instance = data.onError6106
                        SocialResultFactory.createErrorResponse(-6106, instance?.message)
                    }
                    FriendIdErrorType6111.type.a() -> {
                        val instance = data.onError6111
                        SocialResultFactory.createErrorResponse(-6111, instance?.message)
                    }
                    FriendIdErrorType6112.type.a() -> {
                        val instance = data.onError6112
                        SocialResultFactory.createErrorResponse(-6112, instance?.message)
                    }
                    else -> {
                        // Unrecognized typenames get -6106, the same code as
                        // FriendIdErrorType6106, with a fixed message.
                        SocialResultFactory.createErrorResponse(-6106, "unknown error response from server")
                    }
                }
            } else {
                NetflixResult.withError(-1, "Empty response from server")
            }
        } catch (e: ApolloException) {
            // -7 marks network failures; any other Apollo failure becomes -1.
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            NetflixResult.withError(errorCode, e.localizedMessage)
        }
    }

}
