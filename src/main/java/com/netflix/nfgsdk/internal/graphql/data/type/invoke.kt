package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

class invoke {
  companion object putMetric {
    /**
     * Pairs the schema name Boolean with kotlin.Boolean; built once and shared.
     */
    private val type: r_2 = r_2("Boolean", "kotlin.Boolean")

    fun set(): r_2 = type
  }
}
