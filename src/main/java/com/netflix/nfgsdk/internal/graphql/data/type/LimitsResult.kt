package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class LimitsResult {
  companion object {
    fun getType(): i0_2 = outerType

    private val outerType: i0_2 =
        i0_2("NGPLimitsResult", CLContext.limits, MobileConnection.getMetric())
  }
}
