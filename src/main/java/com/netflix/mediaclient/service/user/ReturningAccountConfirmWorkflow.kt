/*
 * Sends a returning account's signup user data to the server and relays the outcome to the
 * caller's signup step callback. confirmReturningAccount reads the stored user id and the current
 * app language, then starts a SignupReturningAccountContinueRequest. The caller's callback is
 * wrapped in MetricsCallback, so each result passes through it first. On success, the profile flag
 * may be set, the logged-in preference is set to true and the state is forwarded. On failure, the
 * status and state are forwarded unchanged. The companion helpers take the workflow explicitly to
 * reach its userAgent and logPrefix.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.auth.SignupReturningAccountContinueRequest as ReturningAccountRequest
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.mediaclient.service.user.FlowBase as SignupWorkflow
import com.netflix.mediaclient.service.user.GuestModeMetrics as SignupFlowStateChecker

/**
 * Confirms a returning account during signup and reports the result to the signup step callback.
 */
class ReturningAccountConfirmWorkflow(user_: UserAgentImpl, mslAgent_: MslAgent, clLogger_: ClLogger) : SignupWorkflow(user_, mslAgent_, clLogger_) {

    fun confirmReturningAccount(signUpUserData: String, callback: UserAgent.NgpSignupStepCallback) {
        val userId = userAgent.getUserStore().currentProfileStore.getUserId()

        val currentAppLanguage = userAgent.getCurrentAppLanguage()
        // A missing user id is only logged as a warning; the request below is still sent.
        if (userId == null) {
            Log.w(
                "nf_useragent_signupReturningAccountConfirm",
                "This should NOT happen, userID must exist in MSL registry " + userId.toString()
            )
        }

        val ngpEmailEntryResultCallback = MetricsCallback(callback)
        // This method returns nothing; the outcome reaches the caller only through the wrapped
        // callback.
        ReturningAccountRequest(userAgent.getContext(), userAgent.getGraphQLClient(), signUpUserData, currentAppLanguage, ngpEmailEntryResultCallback).continueSignup()
    }

    /**
     * Passes the returning account request result on to the signup step callback.
     */
    private inner class MetricsCallback(private val callback: UserAgent.NgpSignupStepCallback) : ReturningAccountRequest.Callback {
        override fun onSuccess(state: SignupFlowState?) {
            // The profile flag is set to true only when this check passes; otherwise it is left as
            // it was.
            if (SignupFlowStateChecker.hasSignupMetrics(state)) {
                userAgent.getUserStore().setProfileFlag(true)
            }
            // The outer instance is passed in because the companion helpers have no receiver of
            // their own.
            returningAccountSuccessLogCLAndCallback(this@ReturningAccountConfirmWorkflow, state, callback)
        }

        override fun onFailure(status: Status, state: SignupFlowState?) {
            returningAccountFailLogCLAndCallback(this@ReturningAccountConfirmWorkflow, status, state, callback)
        }
    }

    companion object {
        private fun returningAccountSuccessLogCLAndCallback(workflow: ReturningAccountConfirmWorkflow, state: SignupFlowState?, callback: UserAgent.NgpSignupStepCallback) {
            Log.d("nf_useragent_signupReturningAccountConfirm", workflow.logPrefix + " returningAccountSuccessLogCLAndCallback")
            // The logged-in preference is written before the callback runs, so the callback
            // already sees it as true.
            PreferenceUtils.putBooleanPref(workflow.userAgent.getContext(), "nf_user_status_loggedin", true)
            callback.onSignupStepSuccess(state)
        }

        /**
         * The failure path writes no preference and changes no store state; it only logs and
         * forwards.
         */
        private fun returningAccountFailLogCLAndCallback(workflow: ReturningAccountConfirmWorkflow, status: Status, state: SignupFlowState?, callback: UserAgent.NgpSignupStepCallback) {
            Log.d(
                "nf_useragent_signupReturningAccountConfirm",
                workflow.logPrefix + " returningAccountFailLogCLAndCallback " + status
            )
            callback.onSignupStepFail(status, state)
        }
    }
}
