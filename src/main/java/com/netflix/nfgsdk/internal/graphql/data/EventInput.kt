package com.netflix.nfgsdk.internal.graphql.data

data class EventInput(
  val flowKey: String,
  val fields: Any?,
  val isTrialOnly: com.apollographql.apollo3.api.f,
  val locale: com.apollographql.apollo3.api.i,
)
