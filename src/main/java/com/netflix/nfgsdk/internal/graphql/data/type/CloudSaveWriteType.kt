/*
 * Nests an Optional BridgeMessageDirection, Absent by default; Java's getter is set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class CloudSaveWriteType(
  @get:JvmName("set")
  val CompositeMetrics: Optional<BridgeMessageDirection> = Optional.Absent
)
