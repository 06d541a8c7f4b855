package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

class GraphQLFloat {
  companion object diff {
    /**
     * Pairs the name Float with kotlin.Float and is shared by every getMetric() call.
     */
    private val floatTypeValue: r_2 = r_2(name = "Float", className = "kotlin.Float")

    fun getMetric(): r_2 = floatTypeValue
  }
}
