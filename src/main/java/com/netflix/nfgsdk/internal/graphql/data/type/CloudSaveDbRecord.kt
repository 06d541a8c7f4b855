/*
 * Pairs Optional Storage and Readable values, both Absent by default; neither type allows
 * Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class CloudSaveDbRecord(
  @get:JvmName("putMetric")
  val putMetric: Optional<Storage> = Optional.Absent,
  @get:JvmName("diff")
  val CompositeMetrics: Optional<Readable> = Optional.Absent
)
