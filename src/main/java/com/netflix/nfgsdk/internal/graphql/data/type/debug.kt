package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class debug {
  companion object set {
    /**
     * Takes positional arguments: the name, then the error value, then the NGPCreateGamingWebSocketAccessTokenFailure
     * value.
     */
    private val ngpCreateGamingWebSocketAccessTokenOutcomeValue: i0_2 =
        i0_2("NGPCreateGamingWebSocketAccessTokenOutcome", NGPCreateGamingWebSocketAccessTokenSuccess.diff.putMetric(),
        NGPCreateGamingWebSocketAccessTokenFailure.set.diff())

    fun getMetric(): i0_2 =
        ngpCreateGamingWebSocketAccessTokenOutcomeValue
  }
}
