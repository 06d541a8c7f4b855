/*
 * CompositeMetrics may hold another CLUtils, so instances nest until one leaves it Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class CLUtils(
  @get:JvmName("CompositeMetrics")
  val getMetric: Optional<BridgeHandlerRegistry> = Optional.Absent,
  @get:JvmName("diff")
  val CompositeMetrics: Optional<CLUtils> = Optional.Absent
)
