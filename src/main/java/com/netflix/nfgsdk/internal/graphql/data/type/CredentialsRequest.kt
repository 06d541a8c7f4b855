package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/PushCredentialsRequestedStatus.kt; its fields are the ones that adapter writes.
data class CredentialsRequest(
  val status: Optional<Any?> = Optional.Absent,
)
