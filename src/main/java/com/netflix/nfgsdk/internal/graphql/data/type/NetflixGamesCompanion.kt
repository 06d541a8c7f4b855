package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NetflixGamesCompanion {
  companion object set {
    /**
     * Built once when the companion loads. getMetric() returns the same instance.
     */
    private val CompositeMetrics: c0_2 = c0_2("PinotEntityLoggingData")

    fun getMetric(): c0_2 = CompositeMetrics
  }
}
