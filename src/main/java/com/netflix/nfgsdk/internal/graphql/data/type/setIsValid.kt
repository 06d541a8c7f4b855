package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/set.kt; its fields are the ones that adapter writes.
data class setIsValid(
  val base: Optional<Any?> = Optional.Absent,
  val capabilitiesByButton: Optional<Any?> = Optional.Absent,
) {
  fun getMetric(): Optional<Any?> = base
  fun putMetric(): Optional<Any?> = capabilitiesByButton
}
