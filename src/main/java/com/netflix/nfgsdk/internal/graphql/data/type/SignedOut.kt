package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class SignedOut {
  public companion object diff {
    /**
     * Unlike its neighbors this uses InterfaceType, not ObjectType; one shared instance.
     */
    private val definition: InterfaceType = InterfaceType(name = "PinotCalloutsEntityContainer")

    public fun CompositeMetrics(): InterfaceType = definition
  }
}
