package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class NGPAccessToken {
  public companion object diff {
    /**
     * One instance is shared by every CompositeMetrics() call; nothing rebuilds it.
     */
    private val set: c0_2 = c0_2("NGPAccessToken")

    public fun CompositeMetrics(): c0_2 = set
  }
}
