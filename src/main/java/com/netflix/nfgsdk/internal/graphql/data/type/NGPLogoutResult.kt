package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class NGPLogoutResult {
  companion object CompositeMetrics {
    /**
     * Built once when the companion loads, which also initializes the ScreenResolution and
     * DeviceLocale companions first.
     */
    private val type: i0_2 = i0_2("NGPLogoutOutcome", ScreenResolution.metric, DeviceLocale.putMetric)

    /**
     * Every call returns the same instance.
     */
    fun CompositeMetrics(): i0_2 = type
  }
}
