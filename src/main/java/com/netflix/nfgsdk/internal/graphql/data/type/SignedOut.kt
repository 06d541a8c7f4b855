package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

public class SignedOut {
  public companion object diff {
    /**
     * Unlike its neighbors this uses x_2, not c0_2; one shared instance.
     */
    private val definition: x_2 = x_2(name = "PinotCalloutsEntityContainer")

    public fun CompositeMetrics(): x_2 = definition
  }
}
