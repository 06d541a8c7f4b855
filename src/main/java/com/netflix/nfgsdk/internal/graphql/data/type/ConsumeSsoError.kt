package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ConsumeSsoError {
  companion object set {
    /**
     * No fields are passed, only a type name; SsoLoginPayload lists this as its second
     * member.
     */
    private val metric: c0_2 = c0_2(type = "NGPSSOLoginFailure")

    fun CompositeMetrics(): c0_2 = metric
  }
}
