package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.x_2

class LocalizedStringType {
  companion object CompositeMetrics {
    /**
     * Carries only a name, and getMetric() returns this single shared instance.
     */
    private val localizedStringValue: x_2 = x_2(name = "LocalizedString")

    fun getMetric(): x_2 = localizedStringValue
  }
}
