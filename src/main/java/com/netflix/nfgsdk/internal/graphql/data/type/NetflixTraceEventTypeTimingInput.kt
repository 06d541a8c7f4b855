package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/NetflixTraceEventTypeTiming.kt; its fields are the ones that adapter writes.
data class NetflixTraceEventTypeTimingInput(
  val base: Optional<Any?> = Optional.Absent,
  val capabilitiesByButton: Optional<Any?> = Optional.Absent,
  val maxTotalButtons: Optional<Any?> = Optional.Absent,
) {
  fun diff(): Optional<Any?> = base
  fun getMetric(): Optional<Any?> = capabilitiesByButton
  fun putMetric(): Optional<Any?> = maxTotalButtons
}
