package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/CompositeMetrics.kt; its fields are the ones that adapter writes.
data class BaseWrapperInput(
  val metric: Optional<Any?> = Optional.Absent,
)
