/*
 * Requests an auto-login token through the user agent's GraphQL client and reduces the outcome to
 * a FetchStatus plus the token string. The mutation is built from the constructor scope and held
 * in a public field, so callers may replace it before calling fetchMetric. Any ApolloException is
 * caught and classified, while other exceptions propagate to the caller.
 */
package com.netflix.nfgsdk.internal.autologin.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.graphQLClient
import com.netflix.nfgsdk.internal.autologin.FetchStatus
import com.netflix.nfgsdk.internal.graphql.data.AutoLoginTokenOperation
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope

/// MetricFetcher requests an auto-login token and maps the outcome to a FetchStatus.
class MetricFetcher(private val userAgent: UserAgent, methodOrder: AutoLoginTokenScope) {

    @JvmField
    var request: CreateAutoLoginTokenMutation = CreateAutoLoginTokenMutation(methodOrder)

    companion object {
        private const val TAG = "nf_CreateAutoLoginTokenRequest"
    }

    // Status of the request and the returned token, if any.
    data class MetricResult(val status: FetchStatus, val metric: String?)

    suspend fun fetchMetric(): MetricResult {
        var metricResult: MetricResult
        var response: ApolloResponse<AutoLoginTokenOperation.Data>? = null
        try {
            // If execute throws, response stays null, so the catch block can only choose
            // NetworkError or ServerInternalError.
            response = userAgent.graphQLClient.execute(request)

            // dataAssertNoErrors throws when the response has errors or no data, which sends
            // control to the catch block with response already set.
            val responseMetric = response
                .dataAssertNoErrors
                .createAutoLoginToken

            metricResult = if (responseMetric.isNullOrBlank()) {
                MetricResult(FetchStatus.Unknown, null)
            } else {
                MetricResult(FetchStatus.Ok, responseMetric)
            }
        } catch (ex: ApolloException) {
            Log.error(TAG, "ApolloException ${ex.localizedMessage}")
            var status = FetchStatus.ServerInternalError
            if (ex is ApolloNetworkException) {
                status = FetchStatus.NetworkError
            } else if (response != null && !response.errors.isNullOrEmpty()) {
                // Only the first error whose errorType extension is UNAVAILABLE is needed; without
                // one the status stays ServerInternalError.
                response.errors?.find { it.extensions?.get("errorType") == "UNAVAILABLE" }?.let {
                    status = FetchStatus.ServerUnavailableError
                }
            }
            metricResult = MetricResult(status, null)
        }
        return metricResult
    }
}
