/*
 * Exchanges a gwat string for a new gaming websocket access token and nonce through one GraphQL
 * query, turning ApolloException into a Failure instead of throwing it. fetchAuthResult builds the
 * query from the constructor's gwat and runs it at normal priority. It then hands the response to
 * mapResponse, which picks Success or a specific Failure from the response's typename and failure
 * reason.
 */
package com.netflix.mediaclient.service.websocket.auth

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.network.request.core.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenQuery as CreateGamingWebSocketAccessTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.GamingTokenFailureReason as GamingWebSocketAccessTokenErrorCode
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenFailure
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenSuccess

/**
 * Simple helper to fetch gwat and nonce value from GraphQL server.
 * */
class AuthTokenFetcher(private val client: GraphQLClient, private val gwat: String) {



    /**
     * Each call sends a new request, and the fetcher keeps no cached result.
     */
    suspend fun fetchAuthResult(): AuthResult {

        return try {
            val query = CreateGamingWebSocketAccessTokenMutation(gwat)
            val response = client.execute(query, RequestPriority.NORMAL)
            mapResponse(response)
        } catch (apolloException: ApolloException) {
            exceptionResult(apolloException)
        }
    }

    private fun mapResponse(response: ApolloResponse<CreateGamingWebSocketAccessTokenMutation.Data>): AuthResult {
        // Missing data or a missing metric gives UNKNOWN, which differs from the INTERNAL_ERROR
        // used when the typename matches but its payload is absent.
        val responseData = response.data?.metric ?: return AuthResult.Failure(StatusCode.UNKNOWN, "network response null")

        // The typename picks the branch by matching the names supplied by the success and failure
        // types, and any other typename gives UNKNOWN.
        val json = responseData.typename
        return when (json) {
            NGPCreateGamingWebSocketAccessTokenSuccess.putMetric().name -> {
                val success = responseData.success
                if (success != null) {
                    return AuthResult.Success(success.gamingWebSocketAccessToken, success.nonceB64)
                } else {
                    return AuthResult.Failure(StatusCode.INTERNAL_ERROR, "response onNGPCreateGamingWebSocketAccessTokenSuccess null")
                }
            }
            NGPCreateGamingWebSocketAccessTokenFailure.diff().name -> {
                val platformCode = responseData.failure?.reason
                // Known reasons map to their own status codes, for example PASSPORT_INVALID to
                // WEBSOCKET_GWAT_INVALID_PASSPORT, while an unlisted reason gives UNKNOWN with the
                // code in the message.
                when(platformCode) {
                    GamingWebSocketAccessTokenErrorCode.PASSPORT_INVALID -> return AuthResult.Failure(StatusCode.WEBSOCKET_GWAT_INVALID_PASSPORT, "gwat request with invalid credentials")
                    GamingWebSocketAccessTokenErrorCode.UNEXPECTED_INTERNAL_FAILURE -> return AuthResult.Failure(StatusCode.INTERNAL_ERROR, "gwat failure at server")
                    GamingWebSocketAccessTokenErrorCode.FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN -> return AuthResult.Failure(StatusCode.WEBSOCKET_GWAT_FAILED_TO_CREATE, "gwat creation failure")
                    null -> return AuthResult.Failure(StatusCode.INTERNAL_ERROR, "response onNGPCreateGamingWebSocketAccessTokenFailure null")
                    else -> return AuthResult.Failure(StatusCode.UNKNOWN, "gwat failure unknown error code $platformCode")
                }
            }
            else ->  AuthResult.Failure(StatusCode.UNKNOWN, "GraphQl response unknown type")
        }
    }

    private fun exceptionResult(e: Throwable): AuthResult {
        // Network-level Apollo failures become NETWORK_ERROR, other Apollo exceptions stay
        // INTERNAL_ERROR, and the exception message goes into the failure text.
        var failureCode = StatusCode.INTERNAL_ERROR
        if (e is ApolloNetworkException) {
            failureCode = StatusCode.NETWORK_ERROR
        }
        return AuthResult.Failure(failureCode, "gwat exception ${e.message}")
    }


}
