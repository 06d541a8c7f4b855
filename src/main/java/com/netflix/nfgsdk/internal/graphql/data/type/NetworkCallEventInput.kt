package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/NetworkCallEvent.kt; its fields are the ones that adapter writes.
data class NetworkCallEventInput(
  val base: Optional<Any?> = Optional.Absent,
  val canHandleBackgroundKinds: Optional<Any?> = Optional.Absent,
) {
  fun putMetric(): Optional<Any?> = base
  fun canHandleBackgroundKinds(): Optional<Any?> = canHandleBackgroundKinds
}
