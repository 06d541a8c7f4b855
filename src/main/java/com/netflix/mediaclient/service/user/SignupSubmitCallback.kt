/*
 * Adapts the registration request's callback to the signup step callback. Failures go straight to
 * SignupStepHandler's failure handler, while successes may first update the user store.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.request.SignupRegistrationSubmit as SignupRegistrationSubmitWorkflow
import com.netflix.mediaclient.service.user.GuestModeMetrics as SignupFlowStateHelper
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/**
 * Workflow callback that forwards the registration result to [SignupStepHandler].
 */
class SignupSubmitCallback(
    private val handler: SignupStepHandler,
    private val callback: UserAgent.NgpSignupStepCallback
) : SignupRegistrationSubmitWorkflow.Callback {

    override
    fun onFailure(status: Status, state: SignupFlowState?) {
        SignupStepHandler.handleSignupFailure(handler, status, state, callback)
    }

    override
    fun onSuccess(state: SignupFlowState?) {
        // The profile flag is set only when the returned state has signup metrics, and before the
        // step callback runs, so the caller already sees it.
        if (SignupFlowStateHelper.hasSignupMetrics(state)) {
            handler.userAgent.getUserStore().setProfileFlag(true)
        }

        SignupStepHandler.handleSignupSuccess(handler, state, callback)
    }
}
