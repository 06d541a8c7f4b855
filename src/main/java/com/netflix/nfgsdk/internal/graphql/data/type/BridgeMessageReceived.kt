/*
 * Both Optional fields default to Absent; only putMetric may be Present(null), and its Java getter
 * is named CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class BridgeMessageReceived(
  @get:JvmName("set")
  val getMetric: Optional<BridgeHandlerRegistry> = Optional.Absent,
  @get:JvmName("CompositeMetrics")
  val putMetric: Optional<FactorConfiguration?> = Optional.Absent
)
