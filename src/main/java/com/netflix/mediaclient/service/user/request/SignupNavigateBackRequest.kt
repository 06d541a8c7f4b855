/*
 * Sends the signup navigate-back mutation on an IO coroutine and reports the outcome to the
 * NgpSignupStepCallback. navigateBack returns at once without waiting for the reply. Response data
 * goes to onNavigateBackData, which calls onSignupStepSuccess with the returned SignupFlowState.
 * It calls onSignupStepFail with MISSING_DATA when the data or the state is null. Thrown
 * exceptions go to onNavigateBackFailed, which logs an ErrorOccurred event and then reports the
 * failure. The callback is invoked from the Dispatchers.IO coroutine, not from the thread that
 * called navigateBack.
 */
package com.netflix.mediaclient.service.user.request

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
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackQuery as NgpSignupNavigateBackMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignupNavigateBackRequest(@JvmField var context: Context, val client: GraphQLClient, val profileId: String, val sessionId: String, @JvmField var callback: UserAgent.NgpSignupStepCallback) {
    fun navigateBack() {
        // A new scope is created on each call and its Job is not kept, so the launched work cannot
        // be cancelled from this class.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Unlike ProfileSwitchRequest, this reads data directly instead of through
                // dataAssertNoErrors. A response with GraphQL errors therefore does not throw
                // here, and a null data field is handled by onNavigateBackData.
                client.execute(NgpSignupNavigateBackMutation(profileId, sessionId)).let { response ->
                    onNavigateBackData(
                        this@SignupNavigateBackRequest,
                        (response as ApolloResponse<*>).data as NgpSignupNavigateBackMutation.Data?
                    )
                }
            } catch (e: Exception) {
                Log.e("nf_signupNavigateBack", "Exception " + e.localizedMessage)
                // ApolloNetworkException maps to NETWORK_ERROR. Anything else, including a failed
                // cast of the response, maps to NGP_SIGNUP_NAVIGATE_BACK_BAD_RESPONSE.
                onNavigateBackFailed(
                    this@SignupNavigateBackRequest,
                    CodeStatus(
                        if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else
                            StatusCode.NGP_SIGNUP_NAVIGATE_BACK_BAD_RESPONSE
                    ),
                    null
                )
            }
        }
    }

    companion object {
        private fun onNavigateBackFailed(request: SignupNavigateBackRequest, status: Status, state: SignupFlowState?) {
            Log.e("nf_signupNavigateBack", "NgpSignupNavigateBackMutation: onFailure $status")
            Logger.logEvent(ErrorOccurred(null, null, ErrorType.identity,
                ErrorDetails(status.getStatusCode().getValue().toString(), status.getStatusCode().name, null, null, null),
                NetflixPlatformProvider.getGamePlaySessionId(), null
            ))
            // The callback always receives null as its second argument here, whatever state was
            // passed in.
            request.callback.onSignupStepFail(status, null)
        }

        private fun onNavigateBackData(request: SignupNavigateBackRequest, data: NgpSignupNavigateBackMutation.Data?) {
            // Missing data is reported through the callback only; no ErrorOccurred event is logged
            // on this path, unlike the exception path.
            if (data == null) {
                Log.e("nf_signupNavigateBack", "NgpSignupNavigateBackMutation is missing data")
                request.callback.onSignupStepFail(CommonStatus.MISSING_DATA, null)
                return
            }
            // A null ngpSignupNavigateBack and a null state are reported the same way, with
            // MISSING_DATA.
            val signupFlowState = data.ngpSignupNavigateBack?.state ?: run {
                Log.e("nf_signupNavigateBack", "NgpSignupNavigateBackMutation is missing")
                request.callback.onSignupStepFail(CommonStatus.MISSING_DATA, null)
                return
            }
            Log.d("nf_signupNavigateBack", "NgpSignupNavigateBackMutation signupFlowState:$signupFlowState")
            request.callback.onSignupStepSuccess(signupFlowState)
        }
    }
}
