package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NGPCurrentPlayerType {
  companion object diff {
    /**
     * Built once when the companion loads; putMetric() returns the same instance.
     */
    private val type: c0_2 = c0_2("NGPCurrentPlayer", implements =
        listOf(GuestModeSetupEnd.metric))

    fun putMetric(): c0_2 = type
  }
}
