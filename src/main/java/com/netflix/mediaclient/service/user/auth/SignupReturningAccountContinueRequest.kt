/*
 * Continues a returning-account signup step by sending one GraphQL mutation with the session id
 * and token on an IO-dispatcher coroutine. continueSignup returns at once, and the outcome arrives
 * through the Callback on that background thread. A reply with data and a signup flow state goes
 * to onSuccess, while missing data or a missing state goes to onFailure with INVALID_RESPONSE. Any
 * exception is logged, recorded as an identity ErrorOccurred event, and passed to onFailure.
 */
package com.netflix.mediaclient.service.user.auth

import android.content.Context
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus as CodeStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignupReturningAccountContinueRequest(
    var context: Context,
    val api: GraphQLClient,
    val sessionId: String,
    val token: String,
    var callback: Callback
)  {
    /**
     * onSuccess receives the non-null flow state read from the reply; the shown code always passes
     * null as the state to onFailure.
     */
    interface Callback{
        fun onSuccess(signupFlowState: SignupFlowState?)
        fun onFailure(status: Status, signupFlowState: SignupFlowState?)
    }

    companion object{
        private fun handleResponse(
            retrieve: SignupReturningAccountContinueRequest,
            metric: NgpSignupReturningAccountContinueMutation.Data?,
        ) {
            // Null data is reported as INVALID_RESPONSE without a failure event; only exceptions
            // go through reportFailure.
            if (metric == null) {
                Log.e("nf_signupReturningAccountContinueRequest", "NgpSignupReturningAccountContinueMutation is missing data")
                retrieve.callback.onFailure(CommonStatus.INVALID_RESPONSE, null)
                return
            }

            val ngpSignupResponse = metric.ngpSignupReturningAccountContinue
            val getSignupState = ngpSignupResponse?.signupFlowState

            // Because of the safe call above, a missing ngpSignupReturningAccountContinue object
            // and a missing state both land in this branch.
            if (getSignupState == null) {
                Log.e("nf_signupReturningAccountContinueRequest", "NgpSignupReturningAccountContinueMutation is missing")
                retrieve.callback.onFailure(CommonStatus.INVALID_RESPONSE, null)
                return
            }
            Log.d("nf_signupReturningAccountContinueRequest", "NgpSignupReturningAccountContinueMutation signupFlowState:$getSignupState")
            retrieve.callback.onSuccess(getSignupState)
        }

        private fun reportFailure(
            retrieve: SignupReturningAccountContinueRequest,
            status: Status,
            signupFlowState: SignupFlowState?,
        ) {
            Log.e(
                "nf_signupReturningAccountContinueRequest",
                "NgpSignupReturningAccountContinueMutation: onFailure $status",
            )
            // The event stores the numeric code value first and the code name second, and is
            // tagged with the current game play session id.
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        "${status.getStatusCode().getValue()}",
                        status.getStatusCode().name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId(),
                    null
                )
            )

            retrieve.callback.onFailure(status, null)
        }
    }

    fun continueSignup() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val body = NgpSignupReturningAccountContinueMutation(
                    this@SignupReturningAccountContinueRequest.sessionId,
                    this@SignupReturningAccountContinueRequest.token
                )
                // data is read as-is, with no check for GraphQL errors, so an error reply with
                // null data reaches the null-data branch of handleResponse.
                val response = api.execute(body) as ApolloResponse<*>
                handleResponse(
                    this@SignupReturningAccountContinueRequest,
                    response.data as NgpSignupReturningAccountContinueMutation.Data?
                )
            } catch (e: Exception) {
                Log.e("nf_signupReturningAccountContinueRequest", "Exception ${e.localizedMessage}")
                // Starts from NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE and uses NETWORK_ERROR only
                // for ApolloNetworkException. A failed cast, or an exception thrown from a
                // callback, also lands here and gets the bad-response code.
                val err = StatusCode.NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE.let {
                    if (e is ApolloNetworkException) {
                        StatusCode.NETWORK_ERROR
                    } else {
                        it
                    }
                }
                reportFailure(this@SignupReturningAccountContinueRequest, CodeStatus(err), null)
            }
        }
    }
}
