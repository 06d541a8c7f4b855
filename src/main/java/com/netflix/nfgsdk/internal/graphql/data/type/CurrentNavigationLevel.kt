package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/TimingEventArgs.kt; its fields are the ones that adapter writes.
data class CurrentNavigationLevel(
  val value: Optional<Any?> = Optional.Absent,
)
