/*
 * Asks the GraphQL client for a suggested player handle and turns the answer into a Response
 * carrying a PlayerIdentityStatus. execute runs the operation once, with shouldRefresh as its
 * argument and handle sent as profileGuid, then picks the status from the result's __typename.
 * Exceptions other than cancellation never escape; they become NetworkError,
 * NoMoreSuggestHandlesError or ServerInternalError.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleQuery as SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SuggestedHandle as SetHandleSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.Throttled
import com.netflix.nfgsdk.internal.graphql.data.type.NoMoreSuggestHandles
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import kotlin.coroutines.cancellation.CancellationException

class AutoHandleRequest(private val userAgent: UserAgent,
                                private val shouldRefresh: Boolean,
                                private val handle: String) {

    /**
     * Only an Ok answer fills handle and retryAfter; error answers fill message instead.
     */
    data class Response(
            val status: PlayerIdentityStatus,
            val handle: String? = null,
            val retryAfter: Int = 0,
            val message: String? = null)

    suspend fun execute(): Response {
        /**
         * Declared outside the try so the catch can inspect the errors of a response that did
         * arrive. For example, if data is null, the cast below throws, but response is already
         * set.
         */
        var response: ApolloResponse<*>? = null
        return try {
            response = userAgent.getGraphQLClient().execute(SetHandleMutation(shouldRefresh), profileGuid = handle)
            when (((response.data as SetHandleMutation.Data).ngpPlayer_suggestHandle)?.__typename) {
                // A missing nextAvailableAfterMillis gives a retryAfter of 0.
                SetHandleSuccess.getMetric.name -> Response(PlayerIdentityStatus.Ok, (response.data as SetHandleMutation.Data).ngpPlayer_suggestHandle?.onNGPPlayer_SuggestedHandle?.handle, (response.data as SetHandleMutation.Data).ngpPlayer_suggestHandle?.onNGPPlayer_SuggestedHandle?.nextAvailableAfterMillis ?: 0)
                NoMoreSuggestHandles.type.name -> Response(PlayerIdentityStatus.NoMoreSuggestHandlesError, message = (response.data as SetHandleMutation.Data).ngpPlayer_suggestHandle?.onNGPPlayer_HandleSuggestionsPoolExhaustedError?.errorText)
                Throttled.getMetric.name -> Response(PlayerIdentityStatus.ThrottledError, message = (response.data as SetHandleMutation.Data).ngpPlayer_suggestHandle?.onNGPPlayer_SuggestHandleThottledError?.errorText)
                else -> {
                    Log.error(TAG,"Unknown typename: ${(response.data as SetHandleMutation.Data).ngpPlayer_suggestHandle?.__typename}")
                    Response(PlayerIdentityStatus.Unknown)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of turning into an
            // error Response.
            throw e
        } catch (e: Exception) {
            Log.error(TAG,"Exception ${e.localizedMessage}")
            if (e is ApolloNetworkException) {
                Response(PlayerIdentityStatus.NetworkError, message = "NetworkError")
            } else {
                // An UNAVAILABLE error in the response means no more handles can be suggested.
                val hasError = response?.let {
                    // True only if some error's extensions map has errorType "UNAVAILABLE". An
                    // empty or null errors list gives false.
                    it.errors?.isNotEmpty() == true && it.errors?.any {
                        it.extensions?.get("errorType") == "UNAVAILABLE"
                    } == true
                }
                // hasError is null when the call itself threw before response was set, which falls
                // through to ServerInternalError.
                if (hasError == true) {
                    Response(PlayerIdentityStatus.NoMoreSuggestHandlesError, message = "NoMoreSuggestHandlesError")
                } else {
                    Response(PlayerIdentityStatus.ServerInternalError, message = "ServerInternalError")
                }
            }
        }
    }

    companion object {
        private const val TAG = "nf_identity_SetHandleRequest"
    }
}
