/*
 * Holds the Apollo InterfaceType named Advisory; diff() returns the same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class CpuFrequencyMetrics {
  public companion object `set` {
    private val type: InterfaceType = InterfaceType("Advisory")

    public fun diff(): InterfaceType = type
  }
}
