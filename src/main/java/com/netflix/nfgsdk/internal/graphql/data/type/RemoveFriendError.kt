package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class RemoveFriendError {
  companion object CompositeMetrics {
    /**
     * Built once when the companion loads. putMetric() returns the same instance.
     */
    private val putMetric: c0_2 = c0_2("NGPFriendship_RemoveFriendError")

    fun putMetric(): c0_2 = putMetric
  }
}
