package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerTransferGuestInfoError {
  public companion object getMetric {
    /**
     * Holds only a name and no treatments; getMetric() returns this one instance.
     */
    private val type: c0_2 = c0_2(
      "NGPPlayer_GuestPlayerNotFound",
      )

    public fun getMetric(): c0_2 = type
  }
}
