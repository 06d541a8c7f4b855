package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/NetflixTraceStatus.kt; its fields are the ones that adapter writes.
data class NetflixTraceStatusInput(
  val base: Optional<Any?> = Optional.Absent,
  val capabilitiesByButton: Optional<Any?> = Optional.Absent,
) {
  fun base(): Optional<Any?> = base
  fun diff(): Optional<Any?> = capabilitiesByButton
}
