/*
 * Fetches the login configuration with one GraphQL query and passes the result to the
 * LoginConfigCallback given at construction. fetchLoginConfig starts the work on a background
 * coroutine and returns at once. A response is checked by handleLoginConfig. A thrown exception
 * goes through reportFailure, which logs an analytics event before calling onError. When the
 * checks in handleLoginConfig fail, it calls onError directly, without that event.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginConfigFetcher {

    @JvmField
    var context: Context
    val graphQlClient: GraphQLClient
    private val callback: LoginConfigCallback

    constructor(context: Context, graphQlClient: GraphQLClient, callback: LoginConfigCallback) {
        this.context = context
        this.graphQlClient = graphQlClient
        this.callback = callback;
    }

    fun fetchLoginConfig() {
        // The coroutine runs on Dispatchers.IO, so the query runs off the caller's thread and both
        // callback methods are called on an IO worker thread; callers that update the UI must
        // switch threads themselves.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = graphQlClient.execute(
                    NgpLoginConfigurationQuery()
                )

                handleLoginConfig(response.data)
            } catch (e: Exception) {
                Log.error(LOG_TAG, "Exception ${e.localizedMessage}")
                // Any exception counts as a bad response unless it is an ApolloNetworkException,
                // which Apollo uses for transport failures and which maps to NETWORK_ERROR here.
                var statusCode = StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                reportFailure(NetflixStatus(statusCode))
            }
        }
    }

    /**
     * Checks the payload, then ngpLoginConfiguration, then countries; the first one that is null
     * ends the call with LOGIN_CONFIG_MISSING_DATA, so onLoginConfig is reached only when all
     * three are present.
     */
    private fun handleLoginConfig(data: NgpLoginConfigurationQuery.Data?) {
        if (data == null) {
            Log.error(LOG_TAG, "NgpLoginConfigurationResponse is missing data")
            callback.onError(CommonStatus.LOGIN_CONFIG_MISSING_DATA)
            return
        } else if (data.ngpLoginConfiguration == null) {
            Log.error(LOG_TAG, "NgpLoginConfigurationResponse is missing acquisitionLoginConfiguration")
            callback.onError(CommonStatus.LOGIN_CONFIG_MISSING_DATA)
            return
        }

        Log.info(LOG_TAG, "NgpLoginConfigurationResponse acquisitionLoginConfiguration=${data.ngpLoginConfiguration}")

        if (data.countries == null) {
            Log.error(LOG_TAG, "NgpLoginConfigurationResponse are missing in countries")
            callback.onError(CommonStatus.LOGIN_CONFIG_MISSING_DATA)
            return
        }

        callback.onLoginConfig(data)
    }

    private fun reportFailure(status: Status) {
        Log.error(LOG_TAG, "NgpSSOLoginRequest: onFailure $status")
        // The analytics event carries the status code's numeric value as text and its enum name,
        // with the auth type fixed to password.
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.getStatusCode().getValue().toString(),
                    status.getStatusCode().name,
                    null,
                    null,
                    null
                ),
                AuthType.password
            )
        )
        callback.onError(status)
    }

    interface LoginConfigCallback {
        fun onLoginConfig(data: NgpLoginConfigurationQuery.Data)
        fun onError(status: Status)
    }

    companion object {
    }
}

private const val LOG_TAG = "nf_loginConfig"
