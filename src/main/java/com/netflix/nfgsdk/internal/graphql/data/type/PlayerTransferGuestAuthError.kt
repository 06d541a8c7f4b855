/*
 * Holds the Apollo ObjectType named NGPPlayer_CurrentPlayerIsAGuestError, returned by
 * CompositeMetrics() from the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerTransferGuestAuthError {
  companion object CompositeMetrics {
    private val type: ObjectType = ObjectType("NGPPlayer_CurrentPlayerIsAGuestError")

    fun CompositeMetrics(): ObjectType = type
  }
}
