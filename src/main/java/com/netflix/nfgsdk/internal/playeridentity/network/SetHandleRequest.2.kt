package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NoMoreSuggestHandles
import com.netflix.nfgsdk.internal.graphql.data.type.SetHandleSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.Throttled
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus

internal class SetHandleRequest(private val userAgent: UserAgent,
                                private val shouldRefresh: Boolean,
                                private val handle: String) {

    data class SetHandleResult(
            val status: PlayerIdentityStatus,
            val handle: String? = null,
            val retryAfter: Int = 0,
            val message: String? = null)

    suspend fun fetchHandle(): SetHandleResult {
        /**
         * Declared outside the try so the catch block can still inspect the server errors of a
         * response whose data failed to parse.
         */
        var response: ApolloResponse<*>? = null
        return try {
            response = userAgent.graphqlClient.execute(SetHandleMutation(shouldRefresh), profileGuid = handle)
            // A null data payload or an unexpected type fails the cast here and is handled by the
            // catch below using the response's error list.
            when (((response.a() as SetHandleMutation.Data).result())?.typename()) {
                // A success without retryAfter reports 0.
                SetHandleSuccess.type.a() -> SetHandleResult(PlayerIdentityStatus.Ok, (response.a() as SetHandleMutation.Data).result()?.onSuccess()?.handle(), (response.a() as SetHandleMutation.Data).result()?.onSuccess()?.retryAfter() ?: 0)
                NoMoreSuggestHandles.type.a() -> SetHandleResult(PlayerIdentityStatus.NoMoreSuggestHandlesError, message = (response.a() as SetHandleMutation.Data).result()?.onNoMoreSuggestHandles()?.message())
                Throttled.type.a() -> SetHandleResult(PlayerIdentityStatus.ThrottledError, message = (response.a() as SetHandleMutation.Data).result()?.onThrottled()?.message())
                else -> {
                    Log.error(TAG,"Unknown typename: ${(response.a() as SetHandleMutation.Data).result()?.typename()}")
                    SetHandleResult(PlayerIdentityStatus.Unknown)
                }
            }
        } catch (e: Exception) {
            Log.error(TAG,"Exception ${e.localizedMessage}")
            // A network failure leaves no response to inspect, so it is reported before the
            // error-list check.
            if (e is ApolloNetworkException) {
                SetHandleResult(PlayerIdentityStatus.NetworkError, message = "NetworkError")
            } else {
                // An UNAVAILABLE error in the response means no more handles can be suggested.
                val hasError = response?.let {
                    it.d?.isNotEmpty() == true && it.d?.any {
                        it.a()?.get("errorType") == "UNAVAILABLE"
                    } == true
                }
                // hasError is null when no response arrived, so that case falls through to
                // ServerInternalError like a response without an UNAVAILABLE error.
                if (hasError == true) {
                    SetHandleResult(PlayerIdentityStatus.NoMoreSuggestHandlesError, message = "NoMoreSuggestHandlesError")
                } else {
                    SetHandleResult(PlayerIdentityStatus.ServerInternalError, message = "ServerInternalError")
                }
            }
        }
    }

    companion object {
        private const val TAG = "nf_identity_SetHandleRequest"
    }
}
