package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class NotificationsConfigurationError {
  companion object CompositeMetrics {
    /**
     * Built once at companion load; getMetric always returns this instance.
     */
    private val type: c0_2 = c0_2("NGPMessaging_FirebaseConfigNotFoundError")

    fun getMetric(): c0_2 = type
  }
}
