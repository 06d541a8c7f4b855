package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPCreateGamingWebSocketAccessTokenFailure {
  companion object set {
    /**
     * Built once at companion load; diff always returns this instance.
     */
    private val type: c0_2 = c0_2("NGPCreateGamingWebSocketAccessTokenFailure")

    fun diff(): c0_2 = type
  }
}
