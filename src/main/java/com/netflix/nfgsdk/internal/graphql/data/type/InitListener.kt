package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/TraceEventFormatTypeX.kt; its fields are the ones that adapter writes.
data class InitListener(
  val value: Optional<Any?> = Optional.Absent,
)
