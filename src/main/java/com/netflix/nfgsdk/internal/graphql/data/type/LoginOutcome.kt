/*
 * Declares the GraphQL union type LoginOutcome, whose members are the three types passed after its
 * name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class LoginOutcome {
    companion object {
        val type: UnionType = UnionType("LoginOutcome", LoginSuccess.set.putMetric(), LoginFailure.getMetric.CompositeMetrics(),
            NgpSignupRequired.set)
    }
}
