package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ConsumeSsoSuccess {
  companion object set {
    /**
     * No fields are passed; SsoLoginPayload lists this as its first member.
     */
    private val metric: c0_2 = c0_2(type = "NGPSSOLoginSuccess")

    fun putMetric(): c0_2 = metric
  }
}
