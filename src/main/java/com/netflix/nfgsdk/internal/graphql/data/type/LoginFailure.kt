package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class LoginFailure {
  companion object getMetric {
    /**
     * Carries only a name, and every CompositeMetrics() call shares this one instance.
     */
    private val loginFailureValue: c0_2 = c0_2(name = "LoginFailure")

    fun CompositeMetrics(): c0_2 = loginFailureValue
  }
}
