/*
 * Builds the NGPPlayer_ClaimGuestError object type once at companion load; getType() returns that
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerTransferClaimError {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("NGPPlayer_ClaimGuestError")
  }
}
