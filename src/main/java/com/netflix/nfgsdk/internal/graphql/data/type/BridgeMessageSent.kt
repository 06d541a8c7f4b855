/*
 * Wraps one nullable FactorConfiguration in Optional, defaulting to Absent rather than null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class BridgeMessageSent(
  @get:JvmName("putMetric")
  val putMetric: Optional<FactorConfiguration?> = Optional.Absent
)
