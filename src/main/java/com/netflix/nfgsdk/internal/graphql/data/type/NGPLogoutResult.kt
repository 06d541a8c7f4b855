/*
 * Builds the GraphQL union NGPLogoutOutcome from the two member types held by ScreenResolution and
 * DeviceLocale.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPLogoutResult {
  companion object CompositeMetrics {
    private val type: UnionType = UnionType("NGPLogoutOutcome", ScreenResolution.metric, DeviceLocale.putMetric)

    fun CompositeMetrics(): UnionType = type
  }
}
