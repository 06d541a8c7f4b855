package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.CheckHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleAvailable as HandleAvailable
import com.netflix.nfgsdk.internal.graphql.data.type.HandleUnavailable
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus as HandleAvailability

/**
 * Checks the provided handle and returns a status based on it.
 *  - if the check returned ok - the result will be [HandleAvailability.Ok]
 *  - if the check returned an error - the result will be [HandleAvailability.UnavailableError] and will contain also potential
 *  alert details
 *  - if there was no network the result will be [HandleAvailability.NetworkError], if the server reported that it is
 *  unavailable the result will be [HandleAvailability.ServerUnavailableError], on any other error it will be
 *  [HandleAvailability.ServerInternalError]
 *  - if the api returned an unknown type for validation - the result will be [HandleAvailability.Unknown]
 */
class CheckHandleAvailabilityRequest(
    private val userAgent: UserAgent,
    handle: String,
) {
    data class Result(val status: HandleAvailability, val fields: AlertFields?)

    private val proxyHelper = CheckHandleAvailabilityQuery(handle)

    suspend fun checkAvailability(): Result {
        /**
         * Declared outside the try so the catch block can inspect the errors of a response that
         * arrived but failed the no-errors check.
         */
        var response: ApolloResponse<CheckHandleAvailabilityQuery.Data>? = null
        return try {
            response = userAgent.getGraphQLClient().query(proxyHelper)
            // dataAssertNoErrors throws when the response has errors, which jumps to the catch
            // with response already set.
            val node = response.dataAssertNoErrors.node
            val alert = node?.alert

            // A null node gives a null typename, which falls into the Unknown branch.
            when (node?.typename) {
                HandleAvailable.type.name -> Result(HandleAvailability.Ok, null)
                HandleUnavailable.putMetric.name -> {
                    Result(HandleAvailability.UnavailableError, alert?.fragments?.alertFields)
                }
                else -> {
                    Log.error(TAG, "Unknown typename: ${node?.typename}")
                    Result(HandleAvailability.Unknown, null)
                }
            }
        } catch (apolloEx: ApolloException) {
            Log.error(TAG, "ApolloException ${apolloEx.localizedMessage}")
            val status = when {
                // Checked first, so a network failure wins over any server error tags.
                apolloEx is ApolloNetworkException -> HandleAvailability.NetworkError
                (response?.errors?.isNullOrEmpty() == false) &&
                    response.errors?.any {
                        // A single error tagged UNAVAILABLE is enough; any other errors are
                        // ignored.
                        it.extensions?.get("errorType") == "UNAVAILABLE"
                    } == true -> {
                    HandleAvailability.ServerUnavailableError
                }

                else -> HandleAvailability.ServerInternalError
            }
            // Error results never carry alert fields.
            Result(status, null)
        }
    }

    companion object {
        private const val TAG = "nf_CheckHandleAvailabilityRequest"
    }
}
