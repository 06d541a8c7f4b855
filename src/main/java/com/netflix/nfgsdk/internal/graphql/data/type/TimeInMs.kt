package com.netflix.nfgsdk.internal.graphql.data.type

// Input object written by type/adapter/TimeInMsAdapter.kt; its fields are the ones that adapter writes.
data class TimeInMs(
  val playerId: String,
)
