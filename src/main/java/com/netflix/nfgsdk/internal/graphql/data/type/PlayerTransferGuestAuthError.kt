package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PlayerTransferGuestAuthError {
  companion object CompositeMetrics {
    /**
     * Built once at companion load; CompositeMetrics always returns this instance.
     */
    private val type: c0_2 = c0_2("NGPPlayer_CurrentPlayerIsAGuestError")

    fun CompositeMetrics(): c0_2 = type
  }
}
