package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPCreateGamingWebSocketAccessTokenOutcome {
  companion object set {
    /**
     * Takes positional arguments: the name, then the error value, then the NGPCreateGamingWebSocketAccessTokenFailure
     * value.
     */
    private val ngpCreateGamingWebSocketAccessTokenOutcomeValue: UnionType =
        UnionType("NGPCreateGamingWebSocketAccessTokenOutcome", NGPCreateGamingWebSocketAccessTokenSuccess.diff.putMetric(),
        NGPCreateGamingWebSocketAccessTokenFailure.set.diff())

    fun getMetric(): UnionType =
        ngpCreateGamingWebSocketAccessTokenOutcomeValue
  }
}
