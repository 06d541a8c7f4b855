package com.netflix.nfgsdk.internal.graphql.data

data class FlowLocaleData(
  val flowKey: String,
  val locale: com.apollographql.apollo3.api.i,
)
