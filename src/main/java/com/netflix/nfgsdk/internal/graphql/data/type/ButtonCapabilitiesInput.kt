package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/adapter/ButtonCapabilitiesInputAdapter.kt; its fields are the ones that adapter writes.
data class ButtonCapabilitiesInput(
  val base: Optional<Any?> = Optional.Absent,
  val capabilitiesByButton: Optional<Any?> = Optional.Absent,
)
