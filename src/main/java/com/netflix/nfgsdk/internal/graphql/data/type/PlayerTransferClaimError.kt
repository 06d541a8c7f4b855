package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class PlayerTransferClaimError {
  companion object {
    fun getType(): c0_2 = outerType

    private val outerType: c0_2 =
        c0_2("NGPPlayer_ClaimGuestError")
  }
}
