package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/LoggingSchema.kt; its fields are the ones that adapter writes.
data class LoggingSchemaInput(
  val base: Optional<Any?> = Optional.Absent,
) {
  fun putMetric(): Optional<Any?> = base
}
