package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/LoggingSource.kt; its fields are the ones that adapter writes.
data class LoggingSourceInput(
  val base: Optional<Any?> = Optional.Absent,
) {
  fun getMetric(): Optional<Any?> = base
}
