package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NetflixAccessButtonRequest {
  companion object diff {
    /**
     * Built once when the companion loads. diff() always returns this same instance.
     */
    private val type: c0_2 = c0_2("NGP_GameSignupConfig")

    fun diff(): c0_2 = type
  }
}
