package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/SampleEvent.kt; its fields are the ones that adapter writes.
data class AppViews(
  val views: Optional<Any?> = Optional.Absent,
)
