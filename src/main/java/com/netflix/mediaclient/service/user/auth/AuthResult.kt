/*
 * Holds the outcome of an authentication step: a required status, plus a user profile and a signup
 * flow state, both of which default to null when absent.
 */
package com.netflix.mediaclient.service.user.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

data class AuthResult(
    val status: Status,
    val profile: UserProfile? = null,
    val state: SignupFlowState? = null
) {
    override fun toString(): String =
        "CompositeMetrics(CompositeMetrics=$status, putMetric=$profile, diff=$state)"
}
