package com.netflix.mediaclient.ui.auth

import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/**
 * The sign-up in progress in this process: the flow state its last step answered with. A confirm
 * trial screen opened after it picks the sign-up up where it was; starting an account upgrade
 * starts a new one.
 */
object SdkLastSignupFlowState {
    @Volatile
    private var lastFlowState: SignupFlowState? = null

    fun setLastSignupFlowState(flowState: SignupFlowState) {
        lastFlowState = flowState
    }

    /** A new sign-up begins: the previous one's state no longer applies. */
    fun setSignupInit() {
        lastFlowState = null
    }

    fun getLastSignupFlowState(): SignupFlowState? = lastFlowState

    fun wasInSignup(): Boolean = lastFlowState != null
}
