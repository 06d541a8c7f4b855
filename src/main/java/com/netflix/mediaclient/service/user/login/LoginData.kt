package com.netflix.mediaclient.service.user.login

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/**
 * The outcome of one login attempt (LoginRequest, OAuth2LoginRequest; LoginParams.Password carries a
 * prepared one): its status, the account when the login succeeded, and the sign-up step the server asks
 * for when the account must sign up first.
 */
class LoginData(
    val status: Status,
    val accountData: AccountData? = null,
    val signupFlowState: SignupFlowState? = null,
) {
    override fun toString(): String = "LoginData(status=$status, accountData=$accountData, signupFlowState=$signupFlowState)"
}
