package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class RemoveFriendSuccess {
  companion object set {
    /**
     * Built once when the companion loads. putMetric() returns the same instance.
     */
    private val CompositeMetrics: c0_2 = c0_2("NGPFriendship_RemoveFriendSuccess")

    fun putMetric(): c0_2 = CompositeMetrics
  }
}
