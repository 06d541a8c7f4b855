package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class LoginOutcome {
    companion object {
        /**
         * The name "LoginOutcome" is followed by three values taken from members of other types.
         */
        val type: i0_2 = i0_2("LoginOutcome", LoginSuccess.set.putMetric(), LoginFailure.getMetric.CompositeMetrics(),
            NgpSignupRequired.set)
    }
}
