package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The ProfileGuid type is nullable, so Present(null) is distinct from Absent.
 */
data class Command(
  @get:JvmName("putMetric")
  val set: Optional<ProfileGuid?> = Optional.Absent
)
