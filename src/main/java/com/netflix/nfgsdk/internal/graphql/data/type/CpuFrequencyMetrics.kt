package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

public class CpuFrequencyMetrics {
  public companion object `set` {
    /**
     * Created once on first companion access, and diff always returns this same instance.
     */
    private val type: x_2 = x_2("Advisory")

    public fun diff(): x_2 = type
  }
}
