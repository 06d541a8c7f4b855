/*
 * Holds the Apollo ObjectType named NGPPlayer_GuestPlayerNotFound, built once and returned by
 * getMetric() from the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerTransferGuestInfoError {
  public companion object getMetric {
    private val type: ObjectType = ObjectType(
      "NGPPlayer_GuestPlayerNotFound",
      )

    public fun getMetric(): ObjectType = type
  }
}
