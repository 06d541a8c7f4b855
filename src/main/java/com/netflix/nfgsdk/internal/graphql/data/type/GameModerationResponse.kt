package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class GameModerationResponse {
  companion object CompositeMetrics {
    /**
     * No implemented interfaces are given; built once and returned by putMetric().
     */
    private val type: c0_2 = c0_2("GameModerationResponse")

    fun putMetric(): c0_2 = type
  }
}
