package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NetflixSdkInitializer {
  companion object putMetric {
    /**
     * Built once when the companion loads. getMetric() returns the same instance.
     */
    private val diff: c0_2 = c0_2("PinotMessagingHawkinsButton")

    fun getMetric(): c0_2 = diff
  }
}
