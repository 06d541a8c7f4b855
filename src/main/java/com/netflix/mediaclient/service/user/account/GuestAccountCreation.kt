package com.netflix.mediaclient.service.user.account

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/** The creation of a guest account (GuestAccountCreator) and its outcome. */
object GuestAccountCreation {
    @JvmStatic
    fun getLogTag(): String = "nf_guestaccount_create"

    /** A created account with the sign-up step that follows, or the failure with the step where it stopped. */
    sealed class GuestAccountResult {
        class Success(val signupFlowState: SignupFlowState?, val userInfo: AccountFields) : GuestAccountResult() {
            companion object {
                fun create(signupFlowState: SignupFlowState?, accountFields: AccountFields): GuestAccountResult =
                    Success(signupFlowState, accountFields)
            }
        }

        class Failure(val status: Status, val signupFlowState: SignupFlowState?) : GuestAccountResult()
    }
}
