/*
 * Runs the player authorization-code query and turns the response into a NetflixResult that
 * carries either the code or an error code with a message. On every failure path the listener is
 * told through onError before the error result is returned. Exceptions are caught here and never
 * propagate.
 */
package com.netflix.nfgsdk.internal.auth

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.NetflixEventListener
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode as AuthorizationCodeQuery
import com.netflix.nfgsdk.internal.graphql.data.type.AuthorizationCodeSuccess

/**
 * Fetches the authorization code from GraphQL.
 */
class AuthorizationCodeFetcher(
    private val client: GraphQLClient,
    private val listener: NetflixEventListener,
) {
    /**
     * Public and mutable, so the query that each fetch sends can be replaced before calling.
     */
    @JvmField
    var query: AuthorizationCodeQuery = AuthorizationCodeQuery()



    suspend fun fetchAuthorizationCode(): NetflixResult<String> {
        return try {
            val clientResponse = client.execute(query)
            val response = clientResponse.dataAssertNoErrors as AuthorizationCodeQuery.Data
            // The response branch is chosen by __typename. Only the AuthorizationCodeSuccess type
            // name reads onSuccess.code. Any other type uses the onError description, or "Invalid
            // response" if that is absent.
            when (response.ngpVendPlayerAuthorizationCode.__typename) {
                AuthorizationCodeSuccess.getType().name -> {
                    val token = response.ngpVendPlayerAuthorizationCode.onSuccess?.code

                    if (token != null) {
                        NetflixResult.withData(token)
                    } else {
                        listener.onError(DATA_ERROR, null)
                        NetflixResult.withError(DATA_ERROR, "Null authorization code")
                    }
                }
                else -> {
                    val message = response.ngpVendPlayerAuthorizationCode.onError?.description ?: "Invalid response"
                    listener.onError(DATA_ERROR, null)
                    NetflixResult.withError(DATA_ERROR, message)
                }
            }
        } catch (e: Exception) {
            // An ApolloNetworkException maps to NETWORK_ERROR. Every other exception maps to
            // DATA_ERROR, including the one dataAssertNoErrors throws for GraphQL errors. The
            // listener also receives the stack trace.
            val error = if (e is ApolloNetworkException) {
                NETWORK_ERROR
            } else {
                DATA_ERROR
            }
            listener.onError(error, e.stackTraceToString())
            NetflixResult.withError(error, e.message)
        }
    }

    companion object {
        private const val DATA_ERROR = -1
        private const val NETWORK_ERROR = -7
    }
}
