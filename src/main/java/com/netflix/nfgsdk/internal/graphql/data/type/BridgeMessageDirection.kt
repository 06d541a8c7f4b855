/*
 * Holds two optional values that default to Optional.Absent; putMetric alone also accepts
 * Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class BridgeMessageDirection(
  @get:JvmName("CompositeMetrics")
  val diff: Optional<Angle> = Optional.Absent,
  @get:JvmName("set")
  val putMetric: Optional<FactorConfiguration?> = Optional.Absent
)
