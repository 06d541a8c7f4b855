/*
 * Sends the signup account-confirm GraphQL request for one account id and request id and turns the
 * outcome into a ConfirmResult: either Success with the signup flow state and account fragment, or
 * Failure with a Status. confirmAccount is a suspend function, so it runs in whatever coroutine
 * calls it and returns the result instead of using a callback. Responses that lack data and thrown
 * exceptions both become Failure values instead of propagating. Exceptions also log an analytics
 * error event. ResultFactory and the companion's log tag supply the logging for these paths.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmQuery as NgpSignupAccountConfirmMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as ConfirmFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields

class SignupAccountConfirmer {

    @JvmField
    var context: Context
    @JvmField
    var graphQlClient: GraphQLClient
    @JvmField
    var accountId: String
    @JvmField
    var requestId: String
    private val inputFields: NGPSignupAccountConfirmInputFields

    constructor(
        context: Context,
        graphQlClient: GraphQLClient,
        accountId: String,
        requestId: String,
        inputFields: NGPSignupAccountConfirmInputFields
    ) {
        this.context = context
        this.graphQlClient = graphQlClient
        this.accountId = accountId
        this.requestId = requestId
        this.inputFields = inputFields
    }

    suspend fun confirmAccount() : ConfirmResult {

        return try {
            // The request passes accountId, the stored inputFields, a fixed SQUARE_320 icon size
            // and requestId.
            val response = graphQlClient.execute(
                NgpSignupAccountConfirmMutation(
                    accountId,
                    inputFields,
                    ImageSize.SQUARE_320,
                    requestId
                )
            )

            val signupFlowState = response.data?.accountMetric?.signupFlowState
            // Success needs both signupFlowState and account to be non-null; a response with a
            // state but no account, for example, falls to the else branch. Because the state is
            // already checked, ResultFactory.success always returns Success on this path, though
            // the inner account fragment it receives may still be null.
            return if (signupFlowState != null && response.data?.accountMetric?.account != null) {
                ConfirmResult.ResultFactory.success(
                    response.data!!.accountMetric?.signupFlowState,
                    response.data!!.accountMetric?.account?.account
                )
            } else {
                Log.error(getLogTag(), "NgpSignupAccountConfirmMutation is missing data")
                // Built directly instead of through ResultFactory.failure, so only the error above
                // is logged, and the state is null.
                ConfirmResult.Failure(CommonStatus.SIGNUP_CONFIRM_MISSING_DATA, null)
            }
        } catch (ex: Exception) {
            // Log with the entry's own tag if set, else the class tag
            val logEntry = LogEntry()
            logEntry.message = "Exception during execute"
            logEntry.throwable = ex
            val tag = logEntry.tag ?: getLogTag()
            if (logEntry.throwable != null) {
                Log.logException(tag, logEntry.throwable!!, logEntry.message)
            } else if (logEntry.message != null) {
                Log.error(tag, logEntry.message!!)
            }

            // Maps the exception: ApolloNetworkException becomes NETWORK_ERROR, and every other
            // exception becomes NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE.
            var statusCode = StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE
            if (ex is ApolloNetworkException) {
                statusCode = StatusCode.NETWORK_ERROR
            }
            // The error event is typed as identity, uses the status code's toString and enum name
            // as its details, and attaches the current gameplay session id.
            Logger.logEvent(
                ErrorOccurred(
                    null, null, ErrorType.identity, ErrorDetails(
                        statusCode.toString(),
                        statusCode.name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId(),
                    null
                )
            )
            ConfirmResult.ResultFactory.failure(NetflixStatus(statusCode))
        }
    }

    interface ConfirmResult {
        data class Success(
            val state: SignupFlowState?, val fragment: ConfirmFragment?
        ) : ConfirmResult {
            override fun toString(): String {
                return "putMetric(CompositeMetrics=$state, diff=$fragment)"
            }
        }
        data class Failure(
            val status: Status,
            val state: SignupFlowState?,
        ) : ConfirmResult {
            override fun toString(): String {
                return "diff(set=$status, diff=$state)"
            }
        }

        /**
         * success turns a null signupFlowState into a Failure with SIGNUP_CONFIRM_MISSING_DATA, so
         * a Success built here always carries a state; failure always returns a null state. Both
         * methods log under the class tag.
         */
        object ResultFactory {
            fun success(
                signupFlowState: SignupFlowState?,
                fragment: ConfirmFragment?,
            ): ConfirmResult {
                return if (signupFlowState == null) {
                    Log.error(getLogTag(), "NgpSignupAccountConfirmMutation signupFlowState is missing")
                    Failure(CommonStatus.SIGNUP_CONFIRM_MISSING_DATA, null)
                } else {
                    Log.info(
                        getLogTag(),
                        "NgpSignupAccountConfirmMutation signupFlowState: $signupFlowState"
                    )
                    Success(signupFlowState, fragment)
                }
            }

            fun failure(status: Status): ConfirmResult {
                Log.error(getLogTag(), "NgpSignupAccountConfirmMutation: onFailure $status")
                return Failure(status, null)
            }
        }
    }

    /**
     * The getLogTag() calls in this class, including those inside ResultFactory, resolve to this
     * companion, which passes nf_signupAccountConfirmRequest to LogTag.
     */
    companion object : LogTag("nf_signupAccountConfirmRequest") {

    }
}
