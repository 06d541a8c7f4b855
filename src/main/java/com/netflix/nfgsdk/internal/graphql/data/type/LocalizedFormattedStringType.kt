package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

public class LocalizedFormattedStringType {
  public companion object set {
    /**
     * putMetric() returns this value unchanged; every caller shares the one instance.
     */
    private val putMetric: x_2 = x_2("LocalizedFormattedString")

    public fun putMetric(): x_2 = putMetric
  }
}
