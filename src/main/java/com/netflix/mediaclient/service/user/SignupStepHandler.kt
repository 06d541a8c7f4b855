/*
 * Submits the signup registration step and reports the result through a step callback. It first
 * adjusts the stored profile id: a non-guest user is given a temporary id, while a guest keeps its
 * current one. It then starts a registration submit request. That request's callback routes back
 * through the companion's success and failure handlers to the caller's callback.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.SignupRegistrationSubmit as SignupRegistrationSubmitWorkflow
import com.netflix.mediaclient.service.user.FlowBase as SignupAgentBase
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * Handles guest signup step submission operations.
 */
class SignupStepHandler(userAgent: UserAgentImpl, mslAgent: MslAgent, logger: ClLogger) :
    SignupAgentBase(userAgent, mslAgent, logger) {

    /**
     * Returns nothing; the outcome arrives only through callback, after the profile id has been
     * adjusted and the request started in that order.
     */
    fun submitRegistration(
        userId: String,
        registrationInput: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        val existingMslUserId = userAgent.getUserStore().currentProfileStore.userId
        val currentAppLanguage = userAgent.getCurrentAppLanguage()
        // A profile id already in the store is only logged as a warning; submission still goes
        // ahead.
        if (existingMslUserId != null) {
            Log.w(
                "nf_useragent_signup",
                "This should NOT happen, userID exist in MSL registry $existingMslUserId"
            )
        }
        // The branch depends only on the store's user type as judged by UserType.isGuest, not on
        // the id read above.
        if (!UserType.isGuest(userAgent.getUserStore().userType)) {
            // No guest tokens to reuse: register under a temporary profile id
            userAgent.getUserStore().currentProfileStore.update("TEMP_PROFILE_ID")
        } else {
            Log.d(
                "nf_useragent_signup",
                "use existing guest tokens so this is not new account registration - SignupRegistrationSubmitWorkflow"
            )
        }
        // The wrapped callback keeps a reference to this handler so a success can update the user
        // store before the caller's callback runs.
        SignupRegistrationSubmitWorkflow(
            userAgent.getContext(),
            userAgent.getGraphQLClient(),
            userId,
            registrationInput,
            currentAppLanguage,
            SignupSubmitCallback(this, callback)
        ).submit()
    }

    /**
     * Shared success and failure paths called from SignupSubmitCallback, each taking the handler
     * for its log tag.
     */
    companion object {
        /**
         * Handles successful registration submission.
         */
        fun handleSignupSuccess(
            handler: SignupStepHandler,
            state: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                "nf_useragent_signup",
                "${handler.logTag}" + " registrationSubmitSuccessLogCLAndCallback"
            )
            // Exceptions from the caller's success callback are caught and logged here so they
            // stop at this point; the failure handler has no such guard.
            try {
                callback.onSignupStepSuccess(state)
            } catch (e: Exception) {
                Log.e("nf_useragent_signup", "Exception in onSignupStepSuccess", e)
            }
        }

        /**
         * Handles failed registration submission.
         */
        fun handleSignupFailure(
            handler: SignupStepHandler,
            status: Status,
            state: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                "nf_useragent_signup",
                "${handler.logTag} registrationSubmitFailLogCLAndCallback $status"
            )
            // The status and flow state are passed through unchanged, including a null state.
            callback.onSignupStepFail(status, state)
        }
    }
}
