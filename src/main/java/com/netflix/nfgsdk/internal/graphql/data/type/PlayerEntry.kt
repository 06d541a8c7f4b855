package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class PlayerEntry {
  public companion object diff {
    /**
     * Held privately so getMetric() always returns this one instance.
     */
    private val definition: c0_2 = c0_2(name = "NGPLeaderboard_Entry")

    public fun getMetric(): c0_2 = definition
  }
}
