package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/TimingEvent.kt; its fields are the ones that adapter writes.
data class TimingState(
  val value: Optional<Any?> = Optional.Absent,
)
