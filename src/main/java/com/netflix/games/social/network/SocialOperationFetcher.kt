/*
 * Removes a player block for the given session id by running one GraphQL mutation and mapping its
 * typed result to a NetflixResult of SocialOperationResult.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockQuery as SocialOperationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.Operation
import com.netflix.nfgsdk.internal.graphql.data.type.RemoveBlockSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerPrivacyRemoveBlockInput as SocialOperationInput

class SocialOperationFetcher(private val service: GraphQLClient, private val sessionId: String) {

    suspend fun fetchOperation() : NetflixResult<SocialOperationResult> {
      return  try {
            val mutation = SocialOperationMutation(SocialOperationInput(sessionId))
        val result = service.execute(mutation)

        // A null removePlayerBlock returns early with a -1 error before the type name is checked.
        val data = result.dataAssertNoErrors.removePlayerBlock ?: return NetflixResult.withError(-1,
            "Empty response from server")

        when(data.typename){
            RemoveBlockSuccess.metric.a() ->{
                // Success needs a non-null unblockedId; without one the result is a -1 error.
                return data.onSuccess?.unblockedId?.let { SocialResultFactory.success(it) } ?: SocialResultFactory.error(-1, "Null friends id response from server")
            }
            Operation.CompositeMetrics().a() -> {
                // The server's description is passed on even when it is null. Any other type name
                // falls through to -6203.
                return SocialResultFactory.error(-6205, data.onError?.description)
            }
            else -> return SocialResultFactory.error(-6203, "unknown error response from server")
        }

        } catch (e: ApolloException) {
            // Only the exception's message is used here. The response is never kept, so GraphQL
            // errors on it are not read.
            val errCode = if (e is ApolloNetworkException) {
                -7
            } else {
                -1
            }

            return NetflixResult.withError(errCode, e.localizedMessage)
        }
    }
}
