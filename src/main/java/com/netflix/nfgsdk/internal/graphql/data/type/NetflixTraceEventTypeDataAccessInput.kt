package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/NetflixTraceEventTypeDataAccess.kt; its fields are the ones that adapter writes.
data class NetflixTraceEventTypeDataAccessInput(
  val base: Optional<Any?> = Optional.Absent,
) {
  fun base(): Optional<Any?> = base
}
