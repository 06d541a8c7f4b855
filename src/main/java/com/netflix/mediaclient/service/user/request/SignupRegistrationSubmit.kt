/*
 * Submits a signup registration through a GraphQL query and reports the outcome through a Callback
 * rather than a return value. submit launches a coroutine on the IO dispatcher in a new
 * CoroutineScope, so it returns at once and the callbacks run on an IO thread, not on the
 * caller's. The companion's handleResponse checks the reply and the context, stores a logged-in
 * flag in preferences, and then calls onSuccess with the signup flow state. handleError reports an
 * identity ErrorOccurred event and calls onFailure.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.util.ContextUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmitQuery as NgpSignupRegistrationSubmitMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignupRegistrationSubmit(
    var context: Context,
    val client: GraphQLClient,
    val sessionId: String,
    val inputFields: NGPSignupRegistrationInputFields,
    val flowId: String,
    var callback: Callback
) {

    interface Callback {
        fun onSuccess(state: SignupFlowState?)
        fun onFailure(status: Status, state: SignupFlowState?)
    }

    fun submit() {
        CoroutineScope(Dispatchers.IO).launch {
            try{
                val query = NgpSignupRegistrationSubmitMutation(sessionId, inputFields, true, flowId)
                val response = client.execute(query)
                // handleResponse runs inside the try, so an exception thrown from it, including
                // one from the callback's own methods, is caught below and reported through
                // handleError.
                handleResponse(this@SignupRegistrationSubmit, response.data)
            } catch (e : Exception) {
                Log.e("nf_signupRegistrationSubmit", "Exception "+e.localizedMessage)
                // Any non-network exception defaults to NGP_SIGNUP_INIT_BAD_RESPONSE, and only
                // ApolloNetworkException becomes NETWORK_ERROR.
                var statusCode = StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                handleError(this@SignupRegistrationSubmit, NetflixStatus(statusCode), null)
            }
        }
    }

    companion object {
        private fun handleResponse(signup: SignupRegistrationSubmit, response: NgpSignupRegistrationSubmitMutation.Data?) {
            // A null data payload and an invalid context both give MISSING_DATA with no state. The
            // context is checked here because it is read again after the response arrives, for the
            // preference write below.
            if (response == null || ContextUtils.isContextInvalid(signup.context)) {
                Log.e(
                    "nf_signupRegistrationSubmit",
                    "NgpSignupRegistrationSubmitMutation is missing data"
                )
                signup.callback.onFailure(CommonStatus.MISSING_DATA, null)
                return
            }

            val signupFlowState = response.ngpSignupRegistrationSubmit?.signupFlowState

            // A reply whose submit field or flow state is null is treated the same as missing
            // data.
            if (signupFlowState == null) {
                Log.e(
                    "nf_signupRegistrationSubmit",
                    "ngpSignupRegistrationSubmit is missing"
                )
                signup.callback.onFailure(CommonStatus.MISSING_DATA, null)
                return
            }
            // The logged-in flag is written before onSuccess is called, so it is already stored
            // when the callback runs.
            PreferenceUtils.putBooleanPref(
                signup.context, "nf_user_status_loggedin", true
            )
            Log.d("nf_signupRegistrationSubmit", "ngpSignupRegistrationSubmit signupFlowState:"+signupFlowState)
            signup.callback.onSuccess(signupFlowState)
        }

        /**
         * The event lists the numeric code value before the code name and attaches the game-play
         * session id from NetflixPlatformProvider.
         */
        private fun handleError(signup: SignupRegistrationSubmit, error: Status, state: SignupFlowState?) {
            Log.e("nf_signupRegistrationSubmit", "ngpSignupRegistrationSubmit: onFailure " + error)
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        error.statusCode.value.toString(),
                        error.statusCode.name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId(),
                    null
                )
            )
            // onFailure always receives a null state here.
            signup.callback.onFailure(error, null)
        }
    }

}
