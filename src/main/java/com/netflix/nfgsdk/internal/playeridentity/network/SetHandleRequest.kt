/*
 * Submits a player handle with a GraphQL mutation and reduces the response to a Result holding a
 * SetHandleStatus, plus a success payload or an alert. The mutation is built once from the
 * constructor's handle, so assigning the handle property later does not change what setHandle
 * sends unless query is replaced too. setHandle maps each known union member to its status. Any
 * ApolloException goes to toErrorResult, which classifies it as a network, unavailable or internal
 * server failure.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleModerationError as SetHandleModerationError
import com.netflix.nfgsdk.internal.graphql.data.type.SetHandleSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.SetHandleUnavailableError
import com.netflix.nfgsdk.internal.graphql.data.type.SetHandleValidationError
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus

class SetHandleRequest(
    private val userAgent: UserAgent,
    handle: String,
) {
    var handle: String
         = handle

    var query: SetHandleMutation
        
     = SetHandleMutation(handle)

    suspend fun setHandle(
        
    ): Result {
        val response: ApolloResponse<SetHandleMutation.Data>
        try {
            response = userAgent.getGraphQLClient().execute(query)
        } catch (e: ApolloException) {
            // No response exists yet, so null is passed and the error can only be classified as
            // network or internal.
            return toErrorResult(e, null)
        }

        return try {
            // dataAssertNoErrors throws an ApolloException when the response carries GraphQL
            // errors or no data. The catch below then classifies the failure using those errors.
            val setHandle = response.dataAssertNoErrors.setHandle
            // The result is a union; dispatch on its __typename.
            when (setHandle?.__typename) {
                SetHandleSuccess.metric.a() -> Result(
                    SetHandleStatus.Ok,
                    setHandle?.onSetHandleSuccess?.payload,
                    null,
                )
                // Each error branch keeps only its variant's alert fields and leaves the payload
                // null.
                SetHandleModerationError.type.a() -> Result(
                    SetHandleStatus.ModerationError,
                    null,
                    setHandle?.onSetHandleModerationError?.alert?.alertFields,
                )
                SetHandleUnavailableError.set().a() -> Result(
                    SetHandleStatus.UnavailableError,
                    null,
                    setHandle?.onSetHandleUnavailableError?.alert?.alertFields,
                )
                SetHandleValidationError.type.a() -> Result(
                    SetHandleStatus.ValidationError,
                    null,
                    setHandle?.onSetHandleValidationError?.alert?.alertFields,
                )
                else -> {
                    // An unrecognized typename is logged and returned as Unknown with neither
                    // payload nor alert, instead of being thrown.
                    Log.error("nf_SetHandleRequest", "Unknown typename: ${setHandle?.__typename}")
                    Result(SetHandleStatus.Unknown, null, null)
                }
            }
        } catch (e: ApolloException) {
            return toErrorResult(e, response)
        }
    }

    private fun toErrorResult(e: ApolloException, response: ApolloResponse<*>?): Result {
        Log.error("nf_SetHandleRequest", "ApolloException ${e.localizedMessage}")
        val errorType = when {
            e is ApolloNetworkException -> SetHandleStatus.NetworkError
            // For example, if any error's a() map holds errorType equal to UNAVAILABLE, the status
            // is ServerUnavailableError. A null or empty error list, or other error types, give
            // ServerInternalError.
            response != null -> with(response.errors) {
                val isUnavailableError = !this.isNullOrEmpty() && this.any { it.a()?.get("errorType") == "UNAVAILABLE" }
                if (isUnavailableError) {
                    SetHandleStatus.ServerUnavailableError
                } else {
                    SetHandleStatus.ServerInternalError
                }
            }
            else -> SetHandleStatus.ServerInternalError
        }
        return Result(errorType, null, null)
    }

    /**
     * At most one of payload and alert is set, and both are null for Unknown and for every
     * exception path.
     */
    data class Result(
        val metric: SetHandleStatus,
        val cmlConsentFeatureId: SetHandleMutation.Payload?,
        val moderation: AlertFields?,
    ) {
        override fun toString(): String =
            "Result(CompositeMetrics=$metric, putMetric=$cmlConsentFeatureId, getMetric=$moderation)"
    }

    companion object
}
